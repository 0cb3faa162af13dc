/*
 * Renders a message as indented text by reflection. printMessage scans the message class's
 * declared methods and keeps getters that have matching setters. It prints each present field
 * through printField in alphabetical getter order, then the extensions and the unknown fields.
 * printField writes one line per value, flattens lists and maps, and recurses into nested messages
 * and map entries with the indent raised by two, so the two methods call each other.
 */
package talnolor;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class TextFormatPrinter {
    /**
     * A shared run of 80 spaces that appendIndent copies from.
     */
    public static final char[] SPACES = new char[80];

    static {
        Arrays.fill(SPACES, ' ');
    }

    public static void appendIndent(int i, StringBuilder stringBuilder) {
        // Appends i spaces in chunks of at most 80; for example, 170 becomes 80, 80 and 10, and a
        // zero or negative count appends nothing.
        while (i > 0) {
            int i2 = 80;
            if (i <= 80) {
                i2 = i;
            }
            stringBuilder.append(SPACES, 0, i2);
            i -= i2;
        }
    }

    public static void printField(StringBuilder stringBuilder, int i, String str, Object obj) {
        // Repeated values print one line each under the same name, and an empty list or map prints
        // nothing.
        if (obj instanceof List) {
            for (Object element : (List) obj) {
                printField(stringBuilder, i, str, element);
            }
            return;
        }
        if (obj instanceof Map) {
            for (Object entry : ((Map) obj).entrySet()) {
                printField(stringBuilder, i, str, entry);
            }
            return;
        }
        // Every field starts on a new line, so the output itself begins with a newline.
        stringBuilder.append('\n');
        appendIndent(i, stringBuilder);
        // Empty names are skipped because charAt(0) would fail; for example, itemCount becomes
        // item_count, since the first character is lowered without an underscore.
        if (!str.isEmpty()) {
            // camelCase field names are printed as snake_case
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(Character.toLowerCase(str.charAt(0)));
            for (int i2 = 1; i2 < str.length(); i2++) {
                char charAt = str.charAt(i2);
                if (Character.isUpperCase(charAt)) {
                    stringBuilder2.append("_");
                }
                stringBuilder2.append(Character.toLowerCase(charAt));
            }
            str = stringBuilder2.toString();
        }
        stringBuilder.append(str);
        if (obj instanceof String) {
            stringBuilder.append(": \"");
            // Strings are encoded to UTF-8 bytes and escaped the same way as byte fields.
            stringBuilder.append(TextEscaper.escapeBytes(new ByteArrayList.LiteralBytes(((String) obj).getBytes(ProtoInternal.UTF_8))));
            stringBuilder.append('\"');
        } else if (obj instanceof ByteArrayList) {
            stringBuilder.append(": \"");
            stringBuilder.append(TextEscaper.escapeBytes((ByteArrayList) obj));
            stringBuilder.append('\"');
        } else if (obj instanceof LiteProtoMessage) {
            stringBuilder.append(" {");
            printMessage((LiteProtoMessage) obj, stringBuilder, i + 2);
            stringBuilder.append("\n");
            appendIndent(i, stringBuilder);
            stringBuilder.append("}");
        } else if (!(obj instanceof Map.Entry)) {
            // Other values, such as numbers, booleans and enums, are printed in their toString
            // form.
            stringBuilder.append(": ");
            stringBuilder.append(obj);
        } else {
            // A map entry prints as a block with key and value fields; for example, at indent 2
            // the key line is indented 4.
            stringBuilder.append(" {");
            Map.Entry entry = (Map.Entry) obj;
            int i3 = i + 2;
            printField(stringBuilder, i3, "key", entry.getKey());
            printField(stringBuilder, i3, "value", entry.getValue());
            stringBuilder.append("\n");
            appendIndent(i, stringBuilder);
            stringBuilder.append("}");
        }
    }

    public static void printMessage(LiteProtoMessage message, StringBuilder stringBuilder, int i) {
        Set hashSet = new HashSet();
        Map hashMap = new HashMap();
        // TreeMap keeps the getters sorted by name, and that order is the print order.
        Map treeMap = new TreeMap();
        // Only methods declared on the message's own class are scanned, and static methods and
        // names shorter than three characters are ignored. Setters of any visibility count, while
        // has- and get-methods must be public and take no arguments.
        for (Method method : message.getClass().getDeclaredMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    hashSet.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hashMap.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        Iterator it = treeMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String substring = ((String) entry.getKey()).substring(3);
            String str = "List";
            String str2 = "Map";
            String str3 = "set";
            // A getter such as getTagsList that returns List prints as tags; getters ending in
            // OrBuilderList and a bare getList are excluded.
            if (substring.endsWith(str) && !substring.endsWith("OrBuilderList") && !substring.equals(str)) {
                Method method2 = (Method) entry.getValue();
                if (method2 != null && method2.getReturnType().equals(List.class)) {
                    printField(stringBuilder, i, substring.substring(0, substring.length() - 4), LiteProtoMessage.invokeGetter(method2, message));
                    continue;
                }
            }
            // Likewise, a non-deprecated getter ending in Map that returns Map prints under the
            // name without Map.
            if (substring.endsWith(str2) && !substring.equals(str2)) {
                Method method3 = (Method) entry.getValue();
                if (method3 != null && method3.getReturnType().equals(Map.class) && !method3.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method3.getModifiers())) {
                    printField(stringBuilder, i, substring.substring(0, substring.length() - 3), LiteProtoMessage.invokeGetter(method3, message));
                    continue;
                }
            }
            // Other getters print only when a matching setter exists, and getFooBytes is skipped
            // when getFoo exists, so a string field is not printed twice.
            if (!hashSet.contains(str3.concat(substring))
                    || substring.endsWith("Bytes") && treeMap.containsKey("get" + substring.substring(0, substring.length() - 5))) {
                continue;
            }
            Method method4 = (Method) entry.getValue();
            Method method5 = (Method) hashMap.get("has".concat(substring));
            if (method4 != null) {
                boolean z;
                Object s = LiteProtoMessage.invokeGetter(method4, message);
                if (method5 == null) {
                    // Without a has-method, a field is printed only when it differs from its default.
                    boolean isDefault;
                    // The defaults are false, a zero int, +0.0 by raw bits (so -0.0 still prints),
                    // an empty string or byte list, the type's own default TripSource instance,
                    // and enum ordinal 0.
                    if (s instanceof Boolean) {
                        isDefault = true ^ ((Boolean) s).booleanValue();
                    } else if (s instanceof Integer) {
                        isDefault = ((Integer) s).intValue() == 0;
                    } else if (s instanceof Float) {
                        isDefault = Float.floatToRawIntBits(((Float) s).floatValue()) == 0;
                    } else if (s instanceof Double) {
                        isDefault = Double.doubleToRawLongBits(((Double) s).doubleValue()) == 0;
                    } else if (s instanceof String) {
                        isDefault = s.equals("");
                    } else if (s instanceof ByteArrayList) {
                        isDefault = s.equals(ByteArrayList.EMPTY);
                    } else if (!(s instanceof TripSource) ? !(s instanceof Enum) || ((Enum) s).ordinal() != 0 : s != ((TripSource) s).getDefaultInstanceForType()) {
                        isDefault = false;
                    } else {
                        isDefault = true;
                    }
                    z = !isDefault;
                } else {
                    // With a has-method, its result alone decides, so a set field equal to its
                    // default is still printed.
                    z = ((Boolean) LiteProtoMessage.invokeGetter(method5, message)).booleanValue();
                }
                if (z) {
                    printField(stringBuilder, i, substring, s);
                }
            }
        }
        if (message instanceof LiteProtoMessage.Extendable) {
            // Each extension value is printed under the fixed name [0], and getClass on the key
            // throws on a null key.
            Iterator extensionIterator = ((LiteProtoMessage.Extendable) message).extensions.iterator();
            while (extensionIterator.hasNext()) {
                Map.Entry entry2 = (Map.Entry) extensionIterator.next();
                ((LiteProtoMessage.Extension) entry2.getKey()).getClass();
                printField(stringBuilder, i, "[0]", entry2.getValue());
            }
        }
        UnknownFieldSet2 unknownFieldSet2 = message.unknownFields;
        if (unknownFieldSet2 != null) {
            for (int i3 = 0; i3 < unknownFieldSet2.count; i3++) {
                // Unknown fields are named by tag >>> 3, which is the field number; for example,
                // tag 42 prints as 5.
                printField(stringBuilder, i, String.valueOf(unknownFieldSet2.tags[i3] >>> 3), unknownFieldSet2.values[i3]);
            }
        }
    }
}
