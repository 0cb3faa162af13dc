package de.talnolor.utils;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Conversions between strings, string lists, "key=value" lines and bytes.
 */
public final class ByteArrayTools {

    private ByteArrayTools() {
    }

    /**
     * The items joined with the separator; null items are written as "null".
     */
    public static String toString(Object[] items, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(items[i]);
        }
        return builder.toString();
    }

    /**
     * The parts of the text between the separators (taken literally); none for null or "".
     */
    public static String[] toArray(String text, String separator) {
        if (text == null || text.isEmpty()) {
            return new String[0];
        }
        java.util.List<String> parts = new java.util.ArrayList<>();
        int start = 0;
        int index;
        while ((index = text.indexOf(separator, start)) >= 0) {
            parts.add(text.substring(start, index));
            start = index + separator.length();
        }
        parts.add(text.substring(start));
        return parts.toArray(new String[0]);
    }

    /**
     * The "key=value" lines of the text as a map in their order, split at the first '='; empty
     * lines are skipped. Null for null text or for a line without '='.
     */
    public static Map<String, String> stringToMap(String text) {
        if (text == null) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (String line : text.split("\n")) {
            if (line.isEmpty()) {
                continue;
            }
            int index = line.indexOf('=');
            if (index < 0) {
                return null;
            }
            map.put(line.substring(0, index), line.substring(index + 1));
        }
        return map;
    }

    public static byte[] codeStringToByteArray(CharSequence text) {
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The bytes read as UTF-8; throws CharacterCodingException when they are no valid UTF-8.
     */
    public static String getUTF8String(byte[] bytes) throws CharacterCodingException {
        return StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT)
                .decode(ByteBuffer.wrap(bytes))
                .toString();
    }

    public static String getISOString(byte[] bytes) {
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    public static String encodeBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
