package talnolor;

/**
 * Ends the generated toString texts: the remaining parts appended to the started builder, in order.
 */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String complete(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts);
    }

    public static String appendFields(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts);
    }

    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        return appendAll(builder, parts);
    }

    /** A number between a prefix and a suffix. */
    public static String surround(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }

    public static String format(int number, String prefix, String suffix) {
        return surround(number, prefix, suffix);
    }

    public static String format(String first, String second, String third) {
        return first + second + third;
    }
}
