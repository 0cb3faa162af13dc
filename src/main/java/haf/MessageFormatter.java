/*
 * Joins the parts' string forms in order; a null part becomes "null", and no parts yield an empty
 * string.
 */
package haf;

/**
 * Builds a text from parts.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
