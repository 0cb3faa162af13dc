/*
 * Appends a boolean and a separator character to a builder and returns the builder's whole
 * contents.
 */
package talnolor;

public final class StringBuilderHelper2 {
    public static String appendPair(StringBuilder builder, boolean b, char separator) {
        builder.append(b);
        builder.append(separator);
        return builder.toString();
    }
}
