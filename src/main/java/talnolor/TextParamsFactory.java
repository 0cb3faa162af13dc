/*
 * Creates a PrecomputedText.Params.Builder for the given paint, so callers can set further layout
 * options before calling build.
 */
package talnolor;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextParamsFactory {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }
}
