/*
 * Checks whether text can use a boring layout with the given paint and direction heuristic, with
 * fallback line spacing on, and returns its metrics, or null when it cannot.
 */
package talnolor;

import android.text.BoringLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;

public final class TextLayoutUtils {
    public static BoringLayout.Metrics getBoringMetrics(CharSequence text, TextPaint paint, TextDirectionHeuristic heuristic) {
        return BoringLayout.isBoring(text, paint, heuristic, true, null);
    }
}
