package talnolor;

/**
 * Joins two strings in order.
 */
public final class StringConcat {
    public static String concat(String string2, String string3) {
        return string2 + string3;
    }
}
