/*
 * isNotEmpty counts whitespace as text, so "  " is not empty.
 */
package de.rendavia.mticket.util;

/**
 * Checks on texts.
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }
}
