/*
 * Converts among sp, dp and px from two values the implementer supplies: density links dp and px,
 * and font scale links sp and dp. From font scale 1.03 upward, a nonlinear e44 from f44.a is used
 * when one exists.
 */
package talnolor;

public interface DensityScope {
    float getDensity();

    default float spToDp(long sp) {
        // omc.b of the value must equal 4294967296L, otherwise this throws.
        if (!qmc.a(omc.b(sp), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        float[] converterTable = f44.a;
        // Linear below 1.03, e.g. 14 sp at scale 1.0 gives 14 dp; a null converter also falls back
        // to linear scaling.
        if (this.getFontScale() >= 1.03f) {
            e44 converter = f44.a(this.getFontScale());
            float c = omc.c(sp);
            return converter == null ? this.getFontScale() * c : converter.b(c);
        }
        return this.getFontScale() * omc.c(sp);
    }

    default float spToPx(long sp) {
        if (!qmc.a(omc.b(sp), 4294967296L)) {
            throw new IllegalStateException("Only Sp can convert to Px");
        }
        return dpToPx(spToDp(sp));
    }

    default float dpToPx(float dp) {
        return dp * this.getDensity();
    }

    default float intPxToDp(int px) {
        return px / this.getDensity();
    }

    default float pxToDp(float px) {
        return px / this.getDensity();
    }

    default int dpToRoundedPx(float dp) {
        float px = dpToPx(dp);
        // Both infinities give Integer.MAX_VALUE; otherwise 1.5 dp at density 3 is 4.5 px, rounded
        // to 5.
        if (Float.isInfinite(px)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(px);
    }

    default long dpToSp(float dp) {
        float[] converterTable = f44.a;
        if (this.getFontScale() >= 1.03f) {
            e44 converter = f44.a(this.getFontScale());
            return ColorCodec.packFloatBits(converter == null ? dp / this.getFontScale() : converter.a(dp), 4294967296L);
        }
        return ColorCodec.packFloatBits(dp / this.getFontScale(), 4294967296L);
    }

    default long intToSp(int width) {
        return dpToSp(intPxToDp(width));
    }

    default long pxToSp(float px) {
        return dpToSp(pxToDp(px));
    }

    default long dpOffsetToPx(long v) {
        // 9205357640488583168L passes through unchanged; any other value converts per component
        // and is repacked by uib.a.
        return v != 9205357640488583168L ? uib.a(dpToPx(vy2.c(v)), dpToPx(vy2.b(v))) : 9205357640488583168L;
    }

    float getFontScale();

    default long pxSizeToDp(long v) {
        return v != 9205357640488583168L ? ty2.a(pxToDp(sib.d(v)), pxToDp(sib.b(v))) : 9205357640488583168L;
    }
}
