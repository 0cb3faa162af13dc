package talnolor;

/**
 * Joined texts as the app's Java code builds them: a builder holding the first text with the
 * second appended, for the caller to append more.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static StringBuilder builder(Object first, String second) {
        StringBuilder sb = new StringBuilder();
        sb.append(first);
        sb.append(second);
        return sb;
    }

    public static StringBuilder join(Object first, String second) {
        return builder(first, second);
    }

    public static StringBuilder concat(Object first, String second) {
        return builder(first, second);
    }

    public static StringBuilder newBuilder(Object first, String second) {
        return builder(first, second);
    }

    public static StringBuilder withSeparator(Object first, String second) {
        return builder(first, second);
    }

    /** The three texts in a row. */
    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** Appends both texts and returns the builder's whole content. */
    public static String appendPair(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }
}
