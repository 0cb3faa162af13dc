/*
 * Implements the CIE L*a*b* color space relative to the white point in ColorHelper.D50XYZ. L
 * ranges over 0..100 and a and b over -128..128, and inputs or outputs are clamped to those
 * ranges. toXyz and fromXyz convert in place on the caller's array using the standard piecewise
 * cube and cube-root functions with the 6/29 threshold. getZ and toXyzPacked compute only part of
 * the XYZ result. toColorSpace converts XYZ input to Lab before handing it to ColorConverter.
 */
package talnolor;

public final class LabColorSpace extends ColorSpace2 {
    public LabColorSpace(int i, long j, String str) {
        super(i, j, str);
    }

    /**
     * Index 0 is L with maximum 100; every other index is a or b with maximum 128, matching the
     * minimums in getMinValue.
     */
    @Override // talnolor.ColorSpace2
    public final float getMaxValue(int i) {
        return i == 0 ? 100.0f : 128.0f;
    }

    @Override // talnolor.ColorSpace2
    public final float getMinValue(int i) {
        return i == 0 ? 0.0f : -128.0f;
    }

    /**
     * Clamps L and b, then returns only the Z part of the Lab-to-XYZ conversion; a (f2) is not
     * read because Z does not depend on it.
     */
    @Override // talnolor.ColorSpace2
    public final float getZ(float f, float f2, float f3) {
        float clampedL = f;
        if (clampedL < 0.0f) {
            clampedL = 0.0f;
        }
        if (clampedL <= 100.0f) {
            f = clampedL;
        } else {
            f = 100.0f;
        }
        float clampedB = f3;
        if (clampedB < -128.0f) {
            clampedB = -128.0f;
        }
        if (clampedB <= 128.0f) {
            f3 = clampedB;
        } else {
            f3 = 128.0f;
        }
        // fy = (L+16)/116 and fz = fy - b/200. For example, L=100 and b=0 give fz=1, which cubes
        // to 1, so Z equals the white point's Z.
        float f4 = (f + 16.0f) / 116.0f;
        float f5 = f4 - (f3 * 0.005f);
        // Above 6/29 the inverse is a cube, below it the linear piece 3*(6/29)^2*(t-4/29), so both
        // pieces meet at t=6/29.
        if (f5 > 0.20689656f) {
            f5 *= f5 * f5;
        } else {
            f5 = (f5 - 0.13793103f) * 0.12841855f;
        }
        return f5 * ColorHelper.D50XYZ[2];
    }

    /**
     * Treats the three inputs as XYZ, converts them to Lab, and passes the clamped L, a, b and the
     * unchanged fourth argument to ColorConverter.convert for the target space.
     */
    @Override // talnolor.ColorSpace2
    public final long toColorSpace(float f, float f2, float f3, float f4, ColorSpace2 colorSpace2) {
        float f5 = f / ColorHelper.D50XYZ[0];
        float f6 = f2 / ColorHelper.D50XYZ[1];
        float f7 = f3 / ColorHelper.D50XYZ[2];
        // Forward function: cube root above (6/29)^3, otherwise t*(29/6)^2/3 + 4/29. This is the
        // same formula fromXyz uses.
        float fx = f5 > 0.008856452f ? (float) Math.cbrt(f5) : (7.787037f * f5) + 0.13793103f;
        float fy = f6 > 0.008856452f ? (float) Math.cbrt(f6) : (7.787037f * f6) + 0.13793103f;
        float fz = f7 > 0.008856452f ? (float) Math.cbrt(f7) : (7.787037f * f7) + 0.13793103f;
        float f8 = (116.0f * fy) - 16.0f;
        float f9 = (fx - fy) * 500.0f;
        float f10 = (fy - fz) * 200.0f;
        return ColorConverter.convert(f8 < 0.0f ? 0.0f : f8 > 100.0f ? 100.0f : f8, f9 < -128.0f ? -128.0f : f9 > 128.0f ? 128.0f : f9, f10 < -128.0f ? -128.0f : f10 > 128.0f ? 128.0f : f10, f4, colorSpace2);
    }

    /**
     * Converts in place and returns the same array, clamping L, a and b to range before
     * converting.
     */
    @Override // talnolor.ColorSpace2
    public final float[] toXyz(float[] values) {
        float f = values[0];
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 100.0f) {
            f = 100.0f;
        }
        values[0] = f;
        float f2 = values[1];
        if (f2 < -128.0f) {
            f2 = -128.0f;
        }
        if (f2 > 128.0f) {
            f2 = 128.0f;
        }
        values[1] = f2;
        float f3 = values[2];
        if (f3 < -128.0f) {
            f3 = -128.0f;
        }
        if (f3 > 128.0f) {
            f3 = 128.0f;
        }
        values[2] = f3;
        float f4 = (f + 16.0f) / 116.0f;
        // fx = fy + a/500 and fz = fy - b/200 undo the 500 and 200 factors in fromXyz. For
        // example, L=50 with a=b=0 gives fy=66/116≈0.569, so Y≈0.184 times the white Y.
        float f5 = (f2 * 0.002f) + f4;
        float f6 = f4 - (f3 * 0.005f);
        float f7;
        float f8 = f5 > 0.20689656f ? f5 * f5 * f5 : 0.12841855f * (f5 - 0.13793103f);
        float f9 = f4 > 0.20689656f ? f4 * f4 * f4 : 0.12841855f * (f4 - 0.13793103f);
        if (f6 <= 0.20689656f) {
            f7 = 0.12841855f * (f6 - 0.13793103f);
        } else {
            f7 = f6 * f6 * f6;
        }
        values[0] = f8 * ColorHelper.D50XYZ[0];
        values[1] = f9 * ColorHelper.D50XYZ[1];
        values[2] = f7 * ColorHelper.D50XYZ[2];
        return values;
    }

    /**
     * Reverses toXyz in place; Lab results outside range are clamped, so an XYZ that yields a=150
     * stores 128.
     */
    @Override // talnolor.ColorSpace2
    public final float[] fromXyz(float[] values) {
        float f = values[0] / ColorHelper.D50XYZ[0];
        float f2 = values[1] / ColorHelper.D50XYZ[1];
        float f3 = values[2] / ColorHelper.D50XYZ[2];
        float fx = f > 0.008856452f ? (float) Math.cbrt(f) : (7.787037f * f) + 0.13793103f;
        float fy = f2 > 0.008856452f ? (float) Math.cbrt(f2) : (7.787037f * f2) + 0.13793103f;
        float fz = f3 > 0.008856452f ? (float) Math.cbrt(f3) : (7.787037f * f3) + 0.13793103f;
        float f4 = (116.0f * fy) - 16.0f;
        float f5 = (fx - fy) * 500.0f;
        float f6 = (fy - fz) * 200.0f;
        if (f4 < 0.0f) {
            f4 = 0.0f;
        }
        if (f4 > 100.0f) {
            f4 = 100.0f;
        }
        values[0] = f4;
        if (f5 < -128.0f) {
            f5 = -128.0f;
        }
        if (f5 > 128.0f) {
            f5 = 128.0f;
        }
        values[1] = f5;
        if (f6 < -128.0f) {
            f6 = -128.0f;
        }
        if (f6 > 128.0f) {
            f6 = 128.0f;
        }
        values[2] = f6;
        return values;
    }

    /**
     * Returns X and Y only, each as raw float bits packed into one long; b (f3) is never read and
     * Z is never computed.
     */
    @Override // talnolor.ColorSpace2
    public final long toXyzPacked(float f, float f2, float f3) {
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 100.0f) {
            f = 100.0f;
        }
        if (f2 < -128.0f) {
            f2 = -128.0f;
        }
        float f4 = (f + 16.0f) / 116.0f;
        // The upper clamp on a to 128 is done inline here; the lower clamp is done above.
        float f5 = (f2 > 128.0f ? 128.0f : f2) * 0.002f;
        float f7 = f4 + f5;
        float f8 = f7 > 0.20689656f ? f7 * f7 * f7 : (f7 - 0.13793103f) * 0.12841855f;
        float f9 = f4 > 0.20689656f ? f4 * f4 * f4 : (f4 - 0.13793103f) * 0.12841855f;
        // x in the upper 32 bits, y in the lower 32 bits
        return (((long) Float.floatToRawIntBits(ColorHelper.D50XYZ[0] * f8)) << 32) | (4294967295L & ((long) Float.floatToRawIntBits(f9 * ColorHelper.D50XYZ[1])));
    }
}
