/*
 * Starts a text by appending each given part to a new StringBuilder in argument order and
 * returning the builder for further appends; the other four methods only delegate to create.
 */
package talnolor;

/**
 * Starts the generated toString texts: a builder holding the given parts, in order.
 */
public final class StringBuilderFactory2 {

    private StringBuilderFactory2() {
    }

    public static StringBuilder create(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // A null part appears as "null".
            builder.append(part);
        }
        return builder;
    }

    public static StringBuilder builderOf(Object... parts) {
        return create(parts);
    }

    public static StringBuilder of(Object... parts) {
        return create(parts);
    }

    public static StringBuilder start(Object... parts) {
        return create(parts);
    }

    public static StringBuilder b(Object... parts) {
        return create(parts);
    }
}
