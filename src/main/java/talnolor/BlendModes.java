/*
 * Converts an integer blend-mode code into Android's two blend enums: the newer BlendMode and the
 * legacy PorterDuff.Mode. Both methods test the code against fixed values in turn through
 * ComposeBlendMode.isSame and return the first match. A code that matches nothing falls back to
 * SRC_OVER. PorterDuff.Mode has fewer modes, so it shares only part of BlendMode's mapping, and
 * some codes that have their own BlendMode end up as SRC_OVER there.
 */
package talnolor;

import android.graphics.BlendMode;
import android.graphics.PorterDuff;

public final class BlendModes {
    /**
     * Codes 0 through 28 each get their own BlendMode, checked in rising order. For example, code
     * 12 returns PLUS and code 24 returns MULTIPLY.
     */
    public static final BlendMode toBlendMode(int i) {
        if (ComposeBlendMode.isSame(i, 0)) {
            return BlendMode.CLEAR;
        }
        if (ComposeBlendMode.isSame(i, 1)) {
            return BlendMode.SRC;
        }
        if (ComposeBlendMode.isSame(i, 2)) {
            return BlendMode.DST;
        }
        if (ComposeBlendMode.isSame(i, 3)) {
            return BlendMode.SRC_OVER;
        }
        if (ComposeBlendMode.isSame(i, 4)) {
            return BlendMode.DST_OVER;
        }
        if (ComposeBlendMode.isSame(i, 5)) {
            return BlendMode.SRC_IN;
        }
        if (ComposeBlendMode.isSame(i, 6)) {
            return BlendMode.DST_IN;
        }
        if (ComposeBlendMode.isSame(i, 7)) {
            return BlendMode.SRC_OUT;
        }
        if (ComposeBlendMode.isSame(i, 8)) {
            return BlendMode.DST_OUT;
        }
        if (ComposeBlendMode.isSame(i, 9)) {
            return BlendMode.SRC_ATOP;
        }
        if (ComposeBlendMode.isSame(i, 10)) {
            return BlendMode.DST_ATOP;
        }
        if (ComposeBlendMode.isSame(i, 11)) {
            return BlendMode.XOR;
        }
        if (ComposeBlendMode.isSame(i, 12)) {
            return BlendMode.PLUS;
        }
        if (ComposeBlendMode.isSame(i, 13)) {
            return BlendMode.MODULATE;
        }
        if (ComposeBlendMode.isSame(i, 14)) {
            return BlendMode.SCREEN;
        }
        if (ComposeBlendMode.isSame(i, 15)) {
            return BlendMode.OVERLAY;
        }
        if (ComposeBlendMode.isSame(i, 16)) {
            return BlendMode.DARKEN;
        }
        if (ComposeBlendMode.isSame(i, 17)) {
            return BlendMode.LIGHTEN;
        }
        if (ComposeBlendMode.isSame(i, 18)) {
            return BlendMode.COLOR_DODGE;
        }
        if (ComposeBlendMode.isSame(i, 19)) {
            return BlendMode.COLOR_BURN;
        }
        if (ComposeBlendMode.isSame(i, 20)) {
            return BlendMode.HARD_LIGHT;
        }
        if (ComposeBlendMode.isSame(i, 21)) {
            return BlendMode.SOFT_LIGHT;
        }
        if (ComposeBlendMode.isSame(i, 22)) {
            return BlendMode.DIFFERENCE;
        }
        if (ComposeBlendMode.isSame(i, 23)) {
            return BlendMode.EXCLUSION;
        }
        if (ComposeBlendMode.isSame(i, 24)) {
            return BlendMode.MULTIPLY;
        }
        if (ComposeBlendMode.isSame(i, 25)) {
            return BlendMode.HUE;
        }
        if (ComposeBlendMode.isSame(i, 26)) {
            return BlendMode.SATURATION;
        }
        if (ComposeBlendMode.isSame(i, 27)) {
            return BlendMode.COLOR;
        }
        // Code 28 is the last explicit case. Any code that matched none of the checks above, such
        // as 40, becomes SRC_OVER and raises no error.
        return ComposeBlendMode.isSame(i, 28) ? BlendMode.LUMINOSITY : BlendMode.SRC_OVER;
    }

    /**
     * Only codes 0 through 17 have a PorterDuff counterpart here. Codes 18 to 28, for example 19
     * (COLOR_BURN in the BlendMode table), fall through to SRC_OVER, so they lose their effect on
     * this path.
     */
    public static final PorterDuff.Mode toPorterDuffMode(int i) {
        if (ComposeBlendMode.isSame(i, 0)) {
            return PorterDuff.Mode.CLEAR;
        }
        if (ComposeBlendMode.isSame(i, 1)) {
            return PorterDuff.Mode.SRC;
        }
        if (ComposeBlendMode.isSame(i, 2)) {
            return PorterDuff.Mode.DST;
        }
        if (ComposeBlendMode.isSame(i, 3)) {
            return PorterDuff.Mode.SRC_OVER;
        }
        if (ComposeBlendMode.isSame(i, 4)) {
            return PorterDuff.Mode.DST_OVER;
        }
        if (ComposeBlendMode.isSame(i, 5)) {
            return PorterDuff.Mode.SRC_IN;
        }
        if (ComposeBlendMode.isSame(i, 6)) {
            return PorterDuff.Mode.DST_IN;
        }
        if (ComposeBlendMode.isSame(i, 7)) {
            return PorterDuff.Mode.SRC_OUT;
        }
        if (ComposeBlendMode.isSame(i, 8)) {
            return PorterDuff.Mode.DST_OUT;
        }
        if (ComposeBlendMode.isSame(i, 9)) {
            return PorterDuff.Mode.SRC_ATOP;
        }
        if (ComposeBlendMode.isSame(i, 10)) {
            return PorterDuff.Mode.DST_ATOP;
        }
        if (ComposeBlendMode.isSame(i, 11)) {
            return PorterDuff.Mode.XOR;
        }
        if (ComposeBlendMode.isSame(i, 12)) {
            // The additive code that toBlendMode maps to PLUS is called ADD in PorterDuff.Mode.
            return PorterDuff.Mode.ADD;
        }
        if (ComposeBlendMode.isSame(i, 14)) {
            return PorterDuff.Mode.SCREEN;
        }
        if (ComposeBlendMode.isSame(i, 15)) {
            return PorterDuff.Mode.OVERLAY;
        }
        if (ComposeBlendMode.isSame(i, 16)) {
            return PorterDuff.Mode.DARKEN;
        }
        if (ComposeBlendMode.isSame(i, 17)) {
            return PorterDuff.Mode.LIGHTEN;
        }
        // Code 13 is tested after 14 to 17 rather than in order, and maps to MULTIPLY. The
        // BlendMode table instead uses 24 for MULTIPLY and 13 for MODULATE.
        return ComposeBlendMode.isSame(i, 13) ? PorterDuff.Mode.MULTIPLY : PorterDuff.Mode.SRC_OVER;
    }
}
