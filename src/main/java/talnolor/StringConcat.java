/*
 * Joins two strings with +. A null argument appears as the text null.
 */
package talnolor;

public final class StringConcat {
    public static String concat(String first, String second) {
        return first + second;
    }
}
