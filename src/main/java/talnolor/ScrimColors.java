/*
 * Extracts, once at class load, the alpha channel of a fixed ARGB colour constant.
 */
package talnolor;

import android.graphics.Color;

public final class ScrimColors {
    public static final int scrimAlpha;

    static {
        int alpha = Color.alpha(-1728053248);
        scrimAlpha = alpha;
    }
}
