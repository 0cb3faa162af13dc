/*
 * Appends each part's string form in order; a null part adds "null", and no parts give an empty
 * string.
 */
package haf;

/**
 * Builds a text from parts.
 */
public final class MessageBuilder {

    private MessageBuilder() {
    }

    public static String join(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
