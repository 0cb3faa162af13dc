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
        Rect rect = (Rect) startValue;
        Rect rect2 = (Rect) endValue;
        int left = rect.left;
        int newLeft = left + (int) ((rect2.left - left) * fraction);
        int top = rect.top;
        int newTop = top + (int) ((rect2.top - top) * fraction);
        int right = rect.right;
        int newRight = right + (int) ((rect2.right - right) * fraction);
        int bottom = rect.bottom;
        int newBottom = bottom + (int) ((rect2.bottom - bottom) * fraction);
        Rect result = this.reusableRect;
        if (result == null) {
            result = new Rect(newLeft, newTop, newRight, newBottom);
        } else {
            result.set(newLeft, newTop, newRight, newBottom);
        }
        return result;
    }
}
