package talnolor;

public final class Strings {
    /**
     * Joins three strings in order.
     */
    public static String concat(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }
}
