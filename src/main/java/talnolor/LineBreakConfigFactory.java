/*
 * Static helper that returns a new platform LineBreakConfig.Builder on each call.
 */
package talnolor;

import android.graphics.text.LineBreakConfig;

public final class LineBreakConfigFactory {

    public static LineBreakConfig.Builder createBuilder() {
        return new LineBreakConfig.Builder();
    }
}
