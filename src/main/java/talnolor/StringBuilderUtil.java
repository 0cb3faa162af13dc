package talnolor;

public final class StringBuilderUtil {

    /**
     * Returns a new builder that already holds the given string.
     */
    public static StringBuilder create(String s) {
        return new StringBuilder().append(s);
    }
}
