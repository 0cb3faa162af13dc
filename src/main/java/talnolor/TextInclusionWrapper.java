/*
 * Adapts a Kotlin two-argument function to Android's Layout.TextInclusionStrategy by calling it
 * with both rectangles.
 */
package talnolor;

import android.graphics.RectF;
import android.text.Layout;
import kotlin.jvm.functions.Function2;

public final class TextInclusionWrapper implements Layout.TextInclusionStrategy {
    public final Function2 function;

    public TextInclusionWrapper(Function2 function2) {
        this.function = function2;
    }

    @Override
    public final boolean isSegmentInside(RectF rectF, RectF rectF2) {
        // The function must return a Boolean: any other result fails the cast, and null fails on
        // unboxing.
        return ((Boolean) this.function.invoke(rectF, rectF2)).booleanValue();
    }
}
