/*
 * Static entry points for single-line BoringLayout text. They create a layout, measure boring
 * metrics for a text direction, and read whether fallback line spacing is on. Each one forwards
 * its arguments unchanged to BoringLayoutCompat, TextLayoutUtils or the platform layout.
 */
package talnolor;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public final class TextLayoutFactory {
    /**
     * Arguments reach BoringLayoutCompat.create in exactly the received order, so callers must
     * match that method's parameter order.
     */
    public static final BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int i, Layout.Alignment alignment, float f, float f2, BoringLayout.Metrics metrics, boolean z, boolean z2, TextUtils.TruncateAt truncateAt, int i2) {
        return BoringLayoutCompat.create(charSequence, textPaint, i, alignment, f, f2, metrics, z, z2, truncateAt, i2);
    }

    public static final BoringLayout.Metrics createMetrics(CharSequence charSequence, TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic) {
        return TextLayoutUtils.getBoringMetrics(charSequence, textPaint, textDirectionHeuristic);
    }

    public static final boolean isFallbackEnabled(BoringLayout boringLayout) {
        return boringLayout.isFallbackLineSpacingEnabled();
    }
}
