/*
 * Appends two values to a caller-supplied builder, which is mutated. Returns the builder's whole
 * content, not just the appended pair.
 */
package talnolor;

public final class StringUtils3 {

    public static String appendPair(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /**
     * The same for a number and a string.
     */
    public static String appendPair(StringBuilder sb, int first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
