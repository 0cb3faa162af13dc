/*
 * Joins three strings in order. A null first argument throws, while a null second or third
 * argument is appended as "null".
 */
package talnolor;

public final class Strings {
    public static String concat(String first, String second, String third) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        return sb.toString();
    }
}
