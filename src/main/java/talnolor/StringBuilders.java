/*
 * Small helpers for building strings: start and of both delegate to StringBuilderFactory2.create,
 * and the two append methods add a value then a closing character and return the builder's full
 * text.
 */
package talnolor;

import java.util.List;

public final class StringBuilders {
    public static String appendWithSuffix(StringBuilder sb, List list, char c) {
        // For a builder holding "ids=", an ArrayList [1, 2] and ';', the result is "ids=[1, 2];"
        // since the list is appended by its toString.
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }

    /** A builder holding the given parts, in order. */
    public static StringBuilder start(Object... parts) {
        return StringBuilderFactory2.create(parts);
    }

    /**
     * Same as start.
     */
    public static StringBuilder of(Object... parts) {
        return StringBuilderFactory2.create(parts);
    }

    public static String appendClosing(StringBuilder sb, Object last, char c) {
        sb.append(last);
        sb.append(c);
        return sb.toString();
    }
}
