/*
 * Joins a prefix, a number, a separator and a second number: ("a", 3, 4, "-") gives a3-4.
 */
package talnolor;

public final class StringJoiner {
    public static String concatFormat(String concatStr, int result, int sp, String first) {
        return new StringBuilder(concatStr).append(result).append(first).append(sp).toString();
    }
}
