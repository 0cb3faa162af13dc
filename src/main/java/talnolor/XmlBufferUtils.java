/*
 * Text helpers over String and StringBuffer. unescapeHtml decodes named and numeric character
 * references, and decodeEntities is only another name for it. The others are
 * character-by-character prefix, suffix and equality checks, a range copy, and trimming of
 * characters up to and including the space.
 */
package talnolor;

public final class XmlBufferUtils {

    /**
     * Scans from i to the next '&' (code 38), copies the plain text before it, then decodes a
     * known reference and moves past it. "a&lt;b" gives "a<b", and "&#8211;" gives "-" because it
     * is matched before the general decimal case. An unknown '&', as in "&x", is copied as it is.
     * An empty input returns "" after one pass.
     */
    public static String unescapeHtml(String str) {
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        do {
            int indexOf = str.indexOf(38, i);
            if (indexOf < 0) {
                // With no further '&', the rest of the string is copied and the loop ends.
                indexOf = str.length();
            }
            stringBuffer.append(str.substring(i, indexOf));
            if (str.startsWith("&amp;", indexOf)) {
                stringBuffer.append('&');
                indexOf += 5;
            } else if (str.startsWith("&lt;", indexOf)) {
                stringBuffer.append('<');
                indexOf += 4;
            } else if (str.startsWith("&gt;", indexOf)) {
                stringBuffer.append('>');
                indexOf += 4;
            } else if (str.startsWith("&apos;", indexOf)) {
                stringBuffer.append("'");
                indexOf += 6;
            } else if (str.startsWith("&quot;", indexOf)) {
                stringBuffer.append("\"");
                indexOf += 6;
            } else if (str.startsWith("&#8211;", indexOf)) {
                stringBuffer.append("-");
                indexOf += 7;
            } else if (str.startsWith("&nbsp;", indexOf)) {
                stringBuffer.append('\u00a0');
                indexOf += 6;
            } else if (str.startsWith("&#x", indexOf)) {
                // 59 is ';'. Hex reference, e.g. "&#x3C;" gives '<'; on a parse error nothing is
                // appended.
                i = str.indexOf(59, indexOf);
                // A numeric reference with no ';' keeps the '&' as literal text, and scanning
                // resumes just after it.
                if (i < 0) {
                    stringBuffer.append('&');
                    i = indexOf + 1;
                    continue;
                }
                int codePoint = -1;
                try {
                    codePoint = Integer.parseInt(str.substring(indexOf + 3, i), 16);
                } catch (Exception ignored) {
                }
                // Code points from U+10000 upward are appended as surrogate pairs; smaller ones
                // are appended as one char.
                if (Character.isSupplementaryCodePoint(codePoint)) {
                    stringBuffer.appendCodePoint(codePoint);
                } else if (codePoint != -1) {
                    stringBuffer.append((char) codePoint);
                }
                // Skips past the ';' at position i.
                i++;
                continue;
            } else if (str.startsWith("&#", indexOf)) {
                // Decimal reference, e.g. "&#60;" gives '<'.
                i = str.indexOf(59, indexOf);
                if (i < 0) {
                    stringBuffer.append('&');
                    i = indexOf + 1;
                    continue;
                }
                int codePoint = -1;
                try {
                    codePoint = Integer.parseInt(str.substring(indexOf + 2, i));
                } catch (Exception ignored) {
                }
                if (Character.isSupplementaryCodePoint(codePoint)) {
                    stringBuffer.appendCodePoint(codePoint);
                } else if (codePoint != -1) {
                    stringBuffer.append((char) codePoint);
                }
                i++;
                continue;
            } else if (str.startsWith("&", indexOf)) {
                stringBuffer.append("&");
                indexOf++;
            }
            i = indexOf;
        } while (i < str.length());
        return stringBuffer.toString();
    }

    /**
     * Compares from the last character backwards; "xyz" ends with "yz" but not with "xy". A suffix
     * longer than the buffer returns false.
     */
    public static boolean endsWith(StringBuffer stringBuffer, String str) {
        int length = str.length();
        int bufferLength = stringBuffer.length();
        if (length > bufferLength) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (str.charAt((length - i) - 1) != stringBuffer.charAt((bufferLength - i) - 1)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when the lengths match and every char is equal.
     */
    public static boolean equalsBuffer(StringBuffer stringBuffer, String str) {
        int length = str.length();
        if (length != stringBuffer.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (str.charAt(i) != stringBuffer.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the chars from start up to end; getChars throws IndexOutOfBoundsException when the
     * range lies outside the buffer.
     */
    public static String substring(StringBuffer stringBuffer, int start, int end) {
        char[] chars = new char[(end - start)];
        stringBuffer.getChars(start, end, chars, 0);
        return new String(chars);
    }

    public static boolean startsWith(StringBuffer stringBuffer, String str) {
        // The length check comes first, so a buffer shorter than the prefix returns false instead
        // of throwing.
        return stringBuffer.length() >= str.length() && equalsBuffer(new StringBuffer(stringBuffer.substring(0, str.length())), str);
    }

    public static String decodeEntities(String str) {
        return unescapeHtml(str);
    }

    /**
     * Removes leading chars whose code is at most that of a space, which includes control
     * characters.
     */
    public static void trimStart(StringBuffer stringBuffer) {
        while (stringBuffer.length() != 0 && stringBuffer.charAt(0) <= ' ') {
            stringBuffer.deleteCharAt(0);
        }
    }

    /**
     * Trims the front first, then the end; a buffer made only of such chars ends up empty.
     */
    public static void trimBuffer(StringBuffer stringBuffer) {
        while (stringBuffer.length() != 0 && stringBuffer.charAt(0) <= ' ') {
            stringBuffer.deleteCharAt(0);
        }
        while (stringBuffer.length() != 0 && stringBuffer.charAt(stringBuffer.length() - 1) <= ' ') {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
    }
}
