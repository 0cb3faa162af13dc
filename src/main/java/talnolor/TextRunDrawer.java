/*
 * Shared instance that forwards to Canvas.drawTextRun for a CharSequence or a char array, drawing
 * one run with a context range and direction for shaping.
 */
package talnolor;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class TextRunDrawer {
    public static final TextRunDrawer instance = new TextRunDrawer();

    public final void drawTextRunSequence(Canvas canvas, CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
        canvas.drawTextRun(text, start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }

    /**
     * For a char array, drawTextRun reads these ints as index, count, context index and context
     * count, so callers must pass counts.
     */
    public final void drawTextRunChars(Canvas canvas, char[] chars, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, Paint paint) {
        canvas.drawTextRun(chars, start, end, contextStart, contextEnd, x, y, isRtl, paint);
    }
}
