/*
 * ColorSpace2 subclass in which toReference and fromReference clamp the first three array entries
 * in place and return the same array. Within the range, reference values and native values are
 * therefore identical. packPair, thirdValue and toColor apply the same bounds to their float
 * arguments before using them.
 */
package talnolor;

/* Color space whose components are all clamped to [-2, 2]. */
public final class ClampingColorSpace extends ColorSpace2 {
    /**
     * All three arguments go to ColorSpace2 unchanged.
     */
    public ClampingColorSpace(int i, long j, String str) {
        super(i, j, str);
    }

    @Override
    public final float[] toReference(float[] fArr) {
        float f = fArr[0];
        if (f < -2.0f) {
            f = -2.0f;
        }
        // Each component is first raised to -2 and then lowered to 2. For example, 3.5 becomes 2
        // and -7 becomes -2. NaN fails both comparisons and stays NaN.
        fArr[0] = f > 2.0f ? 2.0f : f;
        float f2 = fArr[1];
        if (f2 < -2.0f) {
            f2 = -2.0f;
        }
        fArr[1] = f2 > 2.0f ? 2.0f : f2;
        float f3 = fArr[2];
        if (f3 < -2.0f) {
            f3 = -2.0f;
        }
        fArr[2] = f3 > 2.0f ? 2.0f : f3;
        return fArr;
    }

    @Override
    public final float getMaxValue(int i) {
        // Every component index i gets the same bound.
        return 2.0f;
    }

    @Override
    public final float getMinValue(int i) {
        return -2.0f;
    }

    @Override
    public final long packPair(float f, float f2, float f3) {
        if (f < -2.0f) {
            f = -2.0f;
        }
        if (f > 2.0f) {
            f = 2.0f;
        }
        if (f2 < -2.0f) {
            f2 = -2.0f;
        }
        if (f2 > 2.0f) {
            f2 = 2.0f;
        }
        // Packs the two clamped floats into one long: the raw bits of f fill the upper 32 bits and
        // those of f2 the lower 32. The mask stops a negative f2 from sign-extending over f. For
        // example, f=1.0 and f2=-2.0 give 0x3F800000C0000000.
        return (long) Float.floatToRawIntBits(f) << 32 | Float.floatToRawIntBits(f2) & 0xffffffffL;
    }

    @Override
    public final float[] fromReference(float[] fArr) {
        float f = fArr[0];
        if (f < -2.0f) {
            f = -2.0f;
        }
        fArr[0] = f > 2.0f ? 2.0f : f;
        float f2 = fArr[1];
        if (f2 < -2.0f) {
            f2 = -2.0f;
        }
        fArr[1] = f2 > 2.0f ? 2.0f : f2;
        float f3 = fArr[2];
        if (f3 < -2.0f) {
            f3 = -2.0f;
        }
        fArr[2] = f3 > 2.0f ? 2.0f : f3;
        return fArr;
    }

    @Override
    public final float thirdValue(float f, float f2, float f3) {
        if (f3 < -2.0f) {
            f3 = -2.0f;
        }
        // Only the clamped third value is returned.
        return f3 > 2.0f ? 2.0f : f3;
    }

    @Override
    public final long toColor(float f, float f2, float f3, float f4, ColorSpace2 colorSpace) {
        if (f < -2.0f) {
            f = -2.0f;
        }
        if (f > 2.0f) {
            f = 2.0f;
        }
        if (f2 < -2.0f) {
            f2 = -2.0f;
        }
        if (f2 > 2.0f) {
            f2 = 2.0f;
        }
        if (f3 < -2.0f) {
            f3 = -2.0f;
        }
        if (f3 > 2.0f) {
            f3 = 2.0f;
        }
        // Only the first three values are clamped; f4 passes unchanged to ColorUtils4.createColor
        // together with colorSpace.
        return ColorUtils4.createColor(f, f2, f3, f4, colorSpace);
    }
}
