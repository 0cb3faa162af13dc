/*
 * Works on the font metrics Android passes in while it lays out lines. It rewrites ascent and
 * descent in place and keeps their proportions.
 */
package talnolor;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

/**
 * Scales the font metrics of a line so that its height becomes the given line height.
 */
public final class FixedLineHeightSpan implements LineHeightSpan {

    public final float lineHeight;

    public FixedLineHeightSpan(float height) {
        lineHeight = height;
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanTop, int lineHeight,
                                   Paint.FontMetricsInt changedMetrics) {
        // Zero or negative heights are left untouched, which also avoids dividing by zero below.
        int height = changedMetrics.descent - changedMetrics.ascent;
        if (height <= 0) {
            return;
        }
        // The field is rounded up, e.g. 20.4 gives 21. The lineHeight parameter shadows the field,
        // so this. is needed.
        int newHeight = (int) (float) Math.ceil(this.lineHeight);
        // Example: ascent -10, descent 5, target 21 gives height 15 and ratio 1.4, so descent
        // becomes ceil(7) = 7 and ascent becomes 7 - 21 = -14.
        changedMetrics.descent = (int) Math.ceil((double) changedMetrics.descent * (newHeight * 1.0F / height));
        changedMetrics.ascent = changedMetrics.descent - newHeight;
    }
}
