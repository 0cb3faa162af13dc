/*
 * Gets a text-run cursor from the paint over text 0 to contextEnd at offset, with fixed false and
 * 0 arguments.
 */
package talnolor;

public final class TextLayoutHelper {
    public static int getTextRunCursor(StyledPaint textPaint, CharSequence text, int contextEnd, int offset) {
        return textPaint.getTextRunCursor(text, 0, contextEnd, false, offset, 0);
    }
}
