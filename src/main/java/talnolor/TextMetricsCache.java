/*
 * Lazily computes a text's BoringLayout metrics and line width, caching both. getLineWidth uses
 * the metrics width when metrics exist and falls back to Layout.getDesiredWidth otherwise, then
 * pads for letter spacing. A NaN width means it has not been computed yet.
 */
package talnolor;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

/**
 * Computes and caches the boring layout metrics and the width of a text.
 */
public final class TextMetricsCache {
    public final CharSequence text;
    public final TextPaint paint;
    public final int textDirection;

    /** Cached string width */
    public float cachedWidth;

    public float cachedDesiredWidth;
    /**
     * A separate flag is needed because metrics may be null, so null alone cannot mean not yet
     * computed.
     */
    public boolean metricsComputed;
    public BoringLayout.Metrics metrics;

    public TextMetricsCache(CharSequence text, TextPaint paint, int textDirection) {
        this.text = text;
        this.paint = paint;
        this.textDirection = textDirection;

        cachedWidth = Float.NaN;
        cachedDesiredWidth = Float.NaN;
    }

    public final BoringLayout.Metrics getMetrics() {
        if (!metricsComputed) {
            TextDirectionHeuristic heuristic = TextDirections.toHeuristic(textDirection);
            int apiLevel = Build.VERSION.SDK_INT;
            // API 33 and later use TextLayoutFactory; earlier levels use LegacyTextLayoutFactory.
            metrics = apiLevel >= 33
                    ? TextLayoutFactory.createMetrics(text, paint, heuristic)
                    : LegacyTextLayoutFactory.createMetrics(text, paint, heuristic);
            metricsComputed = true;
        }
        return metrics;
    }

    public final float getLineWidth() {
        if (!Float.isNaN(cachedWidth)) return cachedWidth;

        BoringLayout.Metrics metrics = getMetrics();
        // Missing metrics become -1, so the negative check below takes the desired-width path.
        float width = metrics != null ? metrics.width : -1;
        CharSequence text = this.text;
        TextPaint paint = this.paint;
        if (width < 0.0f) {
            int length = text.length();
            // The width is rounded up, e.g. a desired width of 41.2 becomes 42.
            width = (float) Math.ceil(Layout.getDesiredWidth(text, 0, length, paint));
        }
        // A zero width gets no padding.
        if (width != 0.0f) {
            boolean isSpan = false;
            if (text instanceof Spanned spanned) {
                isSpan = SpannedUtils.hasSpan(spanned, LetterSpacingSpanPx.class) || SpannedUtils.hasSpan(spanned, LetterSpacingSpanEm.class);
            }
            // Half a pixel is added when a letter-spacing span or paint letter spacing is present,
            // e.g. 42 becomes 42.5.
            if (isSpan || paint.getLetterSpacing() != 0.0f) width += 0.5f;
        }
        // Stores the result, so later calls return it without measuring again.
        return (cachedWidth = width);
    }
}
