/*
 * Text span that applies one font feature settings string to the paint, both when text is measured
 * and when it is drawn.
 */
package talnolor;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class FontFeatureSpan extends MetricAffectingSpan {
    public final String featureSettings;

    public FontFeatureSpan(String str) {
        this.featureSettings = str;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setFontFeatureSettings(this.featureSettings);
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        // Applying the settings while measuring as well keeps measured widths consistent with the
        // glyphs that are drawn.
        textPaint.setFontFeatureSettings(this.featureSettings);
    }
}
