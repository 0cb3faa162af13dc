/*
 * hasText is false for null, for empty text and for whitespace only, such as "  ".
 */
package de.rendavia.mticket.util;

/**
 * Checks on texts.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean hasText(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }
}
