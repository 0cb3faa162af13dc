/*
 * Text span that puts one typeface on the paint for both drawing and measuring.
 */
package talnolor;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TypefaceSpan extends MetricAffectingSpan {

    public final Typeface typeface;

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public final void updateDrawState(TextPaint drawState) {
        drawState.setTypeface(typeface);
    }

    /**
     * Measuring uses the same typeface as drawing, so the widths computed for layout match the
     * glyphs that are drawn.
     */
    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        textPaint.setTypeface(typeface);
    }
}
