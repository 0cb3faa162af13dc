/*
 * Streams Java values as JSON through Android's JsonWriter. writeValue picks an encoding by
 * runtime type in this order: null, numbers, byte arrays as Base64 text, other arrays and
 * collections as JSON arrays, and maps with String keys as objects. After those come registered
 * object writers, value writers, enums by name, and finally the unknown-type encoder. Object
 * writers call back into writeField, writeIntField and writeLongField, which write a name and then
 * the value, so nested values recurse through the same JsonWriter. Failures leave writeValue
 * unchecked, through sneakyThrow.
 */
package talnolor;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class JsonEncoder implements ObjectWriterContext, ValueWriterContext {
    public final boolean active = true;
    public final HashMap adapters;
    public final UnknownTypeEncoder objectAdapter;
    public final boolean serializeNulls;
    public final HashMap serializers;
    public final JsonWriter writer;

    public JsonEncoder(BufferedWriter bufferedWriter, HashMap hashMap, HashMap hashMap2, UnknownTypeEncoder unknownTypeEncoder, boolean z) {
        this.writer = new JsonWriter(bufferedWriter);
        this.serializers = hashMap;
        this.adapters = hashMap2;
        this.objectAdapter = unknownTypeEncoder;
        this.serializeNulls = z;
    }

    @Override
    public final ObjectWriterContext writeLongField(JsonField field, long j) throws IOException {
        String str = field.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(j);
        return this;
    }

    @Override
    public final ObjectWriterContext writeIntField(JsonField field, int i) throws IOException {
        String str = field.name;
        checkActive();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(i);
        return this;
    }

    @Override
    public final ObjectWriterContext writeField(JsonField field, Object obj) throws IOException {
        String str = field.name;
        writeNamedValue(obj, str);
        return this;
    }

    @Override
    public final ValueWriterContext writeString(String str) throws IOException {
        checkActive();
        this.writer.value(str);
        return this;
    }

    @Override
    public final ValueWriterContext writeBoolean(boolean z) throws IOException {
        checkActive();
        this.writer.value(z);
        return this;
    }

    /**
     * The order of checks matters. Collection and Map are tested before the writer maps, so a
     * writer registered for a concrete list or map class is never reached. Numbers likewise bypass
     * any registered writer.
     */
    public final JsonEncoder writeValue(Object obj) {
        try {
            JsonWriter jsonWriter = this.writer;
            if (obj == null) {
                jsonWriter.nullValue();
                return this;
            }
            if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
                return this;
            }
            if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    byte[] bArr = (byte[]) obj;
                    checkActive();
                    // Flag 2 is Base64.NO_WRAP, so the text has no line breaks. The bytes 1, 2, 3
                    // are written as the string "AQID", not as an array.
                    jsonWriter.value(Base64.encodeToString(bArr, 2));
                    return this;
                }
                jsonWriter.beginArray();
                if (obj instanceof int[]) {
                    for (int i2 : (int[]) obj) {
                        jsonWriter.value(i2);
                    }
                } else if (obj instanceof long[]) {
                    long[] jArr = (long[]) obj;
                    int length = jArr.length;
                    for (int i3 = 0; i3 < length; i3++) {
                        long j = jArr[i3];
                        checkActive();
                        jsonWriter.value(j);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        jsonWriter.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean z : (boolean[]) obj) {
                        jsonWriter.value(z);
                    }
                } else if (obj instanceof Number[]) {
                    // Each element goes back through writeValue, so a null element becomes JSON
                    // null.
                    for (Number number : (Number[]) obj) {
                        writeValue(number);
                    }
                } else {
                    // Nested arrays recurse, so new Object[]{new int[]{1, 2}, 3} becomes
                    // [[1,2],3].
                    for (Object obj2 : (Object[]) obj) {
                        writeValue(obj2);
                    }
                }
                jsonWriter.endArray();
                return this;
            }
            if (obj instanceof Collection) {
                Collection collection = (Collection) obj;
                jsonWriter.beginArray();
                Iterator it = collection.iterator();
                while (it.hasNext()) {
                    writeValue(it.next());
                }
                jsonWriter.endArray();
                return this;
            }
            if (obj instanceof Map) {
                Map map = (Map) obj;
                jsonWriter.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    Object key = entry.getKey();
                    try {
                        // A non-String key fails the cast and is reported as a
                        // JsonEncodingException that names the key and its class.
                        writeNamedValue(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        throw new JsonEncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                jsonWriter.endObject();
                return this;
            }
            Class<?> cls = obj.getClass();
            // The lookup uses the exact class, so a subclass does not get its parent's writer. The
            // object writer fills in the fields between the braces written here.
            TypeWriter objectWriter = (ObjectTypeWriter) this.serializers.get(cls);
            if (objectWriter != null) {
                jsonWriter.beginObject();
                objectWriter.write(obj, this);
                jsonWriter.endObject();
                return this;
            }
            Class<?> cls2 = obj.getClass();
            // Value writers emit a bare value with no surrounding braces, for example through
            // writeString.
            TypeWriter valueWriter = (ValueTypeWriter) this.adapters.get(cls2);
            if (valueWriter != null) {
                valueWriter.write(obj, this);
                return this;
            }
            // Enums with no registered writer are written by constant name, so a constant RED
            // becomes "RED".
            if (obj instanceof Enum) {
                String name = ((Enum) obj).name();
                checkActive();
                jsonWriter.value(name);
                return this;
            }
            jsonWriter.beginObject();
            this.objectAdapter.encode(obj, this);
            throw null;
        } catch (Throwable thrown) {
            // Any throwable, including an IOException from JsonWriter, is rethrown unwrapped; that
            // is why writeValue declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * With serializeNulls set, a null value is skipped together with its name. With it clear, the
     * name is written followed by JSON null. Non-null values always get the name and then
     * writeValue.
     */
    public final JsonEncoder writeNamedValue(Object obj, String str) throws IOException {
        if (this.serializeNulls) {
            if (obj != null) {
                checkActive();
                this.writer.name(str);
                writeValue(obj);
            }
        } else {
            checkActive();
            this.writer.name(str);
            if (obj == null) {
                this.writer.nullValue();
            } else {
                writeValue(obj);
            }
        }
        return this;
    }

    /**
     * Runs before writes and throws only when active is false.
     */
    public final void checkActive() {
        if (this.active) {
            return;
        }
        throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. Call sites write
        // throw sneakyThrow(...) only so the compiler sees the method end.
        throw (T) thrown;
    }
}
