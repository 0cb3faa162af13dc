/*
 * Interpolates between two Rects for property animations, one edge at a time.
 */
package talnolor;

import android.animation.TypeEvaluator;
import android.graphics.Rect;

public final class RectEvaluator implements TypeEvaluator {
    public Rect reusableRect;

    @Override
    public final Object evaluate(
            float fraction,
            Object startValue,
            Object endValue
    ) {
        Rect startRect = (Rect) startValue;
        Rect endRect = (Rect) endValue;
        int left = startRect.left;
        // Each edge moves by the scaled difference, truncated toward zero. For example, left going
        // from 0 to 10 at fraction 0.25 gives 0 + (int) 2.5 = 2.
        int newLeft = left + (int) ((endRect.left - left) * fraction);
        int top = startRect.top;
        int newTop = top + (int) ((endRect.top - top) * fraction);
        int right = startRect.right;
        int newRight = right + (int) ((endRect.right - right) * fraction);
        int bottom = startRect.bottom;
        int newBottom = bottom + (int) ((endRect.bottom - bottom) * fraction);
        // When reusableRect is set, that same object is overwritten and returned on every call, so
        // a caller that keeps a result must copy it first.
        Rect result = this.reusableRect;
        if (result == null) {
            result = new Rect(newLeft, newTop, newRight, newBottom);
        } else {
            result.set(newLeft, newTop, newRight, newBottom);
        }
        return result;
    }
}
