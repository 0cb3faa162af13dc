package talnolor;

public final class StringBuilderUtil {

    /**
     * Returns a new builder that already holds the given string.
     */
    public static StringBuilder create(String s) {
        return new StringBuilder().append(s);
    }

    /**
     * Returns a new builder holding the given string, ending with the suffix (added only where the
     * string does not end with it already).
     */
    public static StringBuilder withSuffix(String s, String suffix) {
        StringBuilder builder = new StringBuilder(s);
        if (!s.endsWith(suffix)) {
            builder.append(suffix);
        }
        return builder;
    }
}
