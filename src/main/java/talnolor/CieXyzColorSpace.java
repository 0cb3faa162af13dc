/*
 * Converts colors between XYZ and a three-channel space whose first channel runs from 0 to 1 and
 * whose other two run from -0.5 to 0.5. The forward path multiplies by toXyzMatrix, takes cube
 * roots and multiplies by fromXyzMatrix. The reverse path clamps, applies fromXyzInverse, cubes
 * and applies toXyzInverse. toZ and toXy repeat the reverse path inline without an array, and
 * xyzaToColor repeats the forward path before packing.
 */
package talnolor;

public final class CieXyzColorSpace extends ColorSpace2 {
    /**
     * Folds a ChromaticAdaptation.BRADFORD adaptation between the two white-point vectors into the
     * first matrix, so the first step of fromXyz is one multiply. Matrices are column-major:
     * output row i sums m[i], m[i+3] and m[i+6], as xyzaToColor spells out.
     */
    public static final float[] toXyzMatrix = ColorMatrices.multiply(new float[]{0.818933F, 0.032984544F, 0.0482003F, 0.36186674F, 0.9293119F, 0.26436627F, -0.12885971F, 0.03614564F, 0.6338517F}, ColorMatrices.adaptationMatrix(ChromaticAdaptation.BRADFORD.transform, new float[]{0.964212F, 1.0F, 0.8251883F}, new float[]{0.95042855F, 1.0F, 1.0889004F}));
    public static final float[] fromXyzMatrix = new float[]{0.21045426F, 1.9779985F, 0.025904037F, 0.7936178F, -2.4285922F, 0.78277177F, -0.004072047F, 0.4505937F, -0.80867577F};
    /**
     * The inverses are computed once at class load. They must stay declared after the matrices
     * they invert, because static fields initialize in source order and an earlier line would see
     * null.
     */
    public static final float[] toXyzInverse = ColorMatrices.inverse(toXyzMatrix);
    public static final float[] fromXyzInverse = ColorMatrices.inverse(fromXyzMatrix);

    public CieXyzColorSpace(int i, long j, String str) {
        super(i, j, str);
    }

    /**
     * Channel 0 ranges from 0 to 1 and channels 1 and 2 from -0.5 to 0.5; toZ, toXy and toXyz
     * clamp their input to exactly these bounds.
     */
    @Override
    public final float getMaxValue(int i) {
        return i == 0 ? 1.0F : 0.5F;
    }

    @Override
    public final float getMinValue(int i) {
        return i == 0 ? 0.0F : -0.5F;
    }

    @Override
    public final float toZ(float f, float f2, float f3) {
        // Clamping keeps the input in range before cubing. For example, (1.2, -0.7, 0.1) becomes
        // (1.0, -0.5, 0.1).
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 1.0F) {
            f = 1.0F;
        }
        if (f2 < -0.5f) {
            f2 = -0.5F;
        }
        if (f2 > 0.5f) {
            f2 = 0.5F;
        }
        if (f3 < -0.5f) {
            f3 = -0.5F;
        }
        if (f3 > 0.5f) {
            f3 = 0.5F;
        }
        float[] fArr = fromXyzInverse;
        // All three factors are the same row of fromXyzInverse times the clamped input, so the
        // product is that row cubed. f6, f7 and f8 equal what toXyz holds after its first
        // transform and the cubing.
        float f6 = (((fArr[6] * f3) + ((fArr[3] * f2) + (fArr[0] * f))) * ((fArr[6] * f3) + ((fArr[3] * f2) + (fArr[0] * f)))) * ((fArr[6] * f3) + ((fArr[3] * f2) + (fArr[0] * f)));
        float f7 = (((fArr[7] * f3) + ((fArr[4] * f2) + (fArr[1] * f))) * ((fArr[7] * f3) + ((fArr[4] * f2) + (fArr[1] * f)))) * ((fArr[7] * f3) + ((fArr[4] * f2) + (fArr[1] * f)));
        float f8 = (((fArr[8] * f3) + ((fArr[5] * f2) + (fArr[2] * f))) * ((fArr[8] * f3) + ((fArr[5] * f2) + (fArr[2] * f)))) * ((fArr[8] * f3) + ((fArr[5] * f2) + (fArr[2] * f)));
        float[] fArr2 = toXyzInverse;
        // Only the third output row is formed, which gives Z alone.
        return (fArr2[8] * f8) + ((fArr2[5] * f7) + (fArr2[2] * f6));
    }

    @Override
    public final long toXy(float f, float f2, float f3) {
        if (f < 0.0f) {
            f = 0.0f;
        }
        if (f > 1.0F) {
            f = 1.0F;
        }
        if (f2 < -0.5f) {
            f2 = -0.5F;
        }
        if (f2 > 0.5f) {
            f2 = 0.5F;
        }
        if (f3 < -0.5f) {
            f3 = -0.5F;
        }
        if (f3 > 0.5f) {
            f3 = 0.5F;
        }
        float[] fArr = fromXyzInverse;
        float f6 = (((fArr[6] * f3) + ((fArr[3] * f2) + (fArr[0] * f))) * ((fArr[6] * f3) + ((fArr[3] * f2) + (fArr[0] * f)))) * ((fArr[6] * f3) + ((fArr[3] * f2) + (fArr[0] * f)));
        float f7 = (((fArr[7] * f3) + ((fArr[4] * f2) + (fArr[1] * f))) * ((fArr[7] * f3) + ((fArr[4] * f2) + (fArr[1] * f)))) * ((fArr[7] * f3) + ((fArr[4] * f2) + (fArr[1] * f)));
        float f8 = (((fArr[8] * f3) + ((fArr[5] * f2) + (fArr[2] * f))) * ((fArr[8] * f3) + ((fArr[5] * f2) + (fArr[2] * f)))) * ((fArr[8] * f3) + ((fArr[5] * f2) + (fArr[2] * f)));
        float[] fArr2 = toXyzInverse;
        // X goes into the high 32 bits and Y into the low 32 bits as raw float bits. The mask
        // stops a negative float's sign extension from overwriting the high half. For X = 0.5 the
        // high word is 0x3F000000.
        return ((((long) Float.floatToRawIntBits((fArr2[6] * f8) + ((fArr2[3] * f7) + (fArr2[0] * f6)))) & 4294967295L) << 32) | (((long) Float.floatToRawIntBits((fArr2[7] * f8) + ((fArr2[4] * f7) + (fArr2[1] * f6)))) & 4294967295L);
    }

    /**
     * Works in place and returns the same array it was given; unlike toXyz, it does no clamping.
     */
    @Override
    public final float[] fromXyz(float[] fArr) {
        ColorMatrices.transformInPlace(toXyzMatrix, fArr);
        fArr[0] = FastMath.cbrt(fArr[0]);
        fArr[1] = FastMath.cbrt(fArr[1]);
        fArr[2] = FastMath.cbrt(fArr[2]);
        ColorMatrices.transformInPlace(fromXyzMatrix, fArr);
        return fArr;
    }

    @Override
    public final float[] toXyz(float[] fArr) {
        fArr[0] = fArr[0] < 0.0f ? 0.0f : fArr[0];
        fArr[0] = fArr[0] > 1.0F ? 1.0F : fArr[0];
        fArr[1] = fArr[1] < -0.5f ? -0.5F : fArr[1];
        fArr[1] = fArr[1] > 0.5f ? 0.5F : fArr[1];
        fArr[2] = fArr[2] < -0.5f ? -0.5F : fArr[2];
        fArr[2] = fArr[2] > 0.5f ? 0.5F : fArr[2];
        ColorMatrices.transformInPlace(fromXyzInverse, fArr);
        // Cubing undoes the cube roots taken in fromXyz.
        fArr[0] = fArr[0] * fArr[0] * fArr[0];
        fArr[1] = fArr[1] * fArr[1] * fArr[1];
        fArr[2] = fArr[2] * fArr[2] * fArr[2];
        ColorMatrices.transformInPlace(toXyzInverse, fArr);
        return fArr;
    }

    /**
     * Uses the same arithmetic as fromXyz without an array. The three results and the alpha f4 go
     * to ColorConverter.pack along with the target space.
     */
    @Override
    public final long xyzaToColor(float f, float f2, float f3, float f4, ColorSpace2 colorSpace) {
        float[] fArr = toXyzMatrix;
        float f5 = (fArr[0] * f) + (fArr[3] * f2) + (fArr[6] * f3);
        float f6 = (fArr[1] * f) + (fArr[4] * f2) + (fArr[7] * f3);
        float f7 = (fArr[2] * f) + (fArr[5] * f2) + (fArr[8] * f3);
        float a = FastMath.cbrt(f5);
        float a2 = FastMath.cbrt(f6);
        float a3 = FastMath.cbrt(f7);
        float[] fArr2 = fromXyzMatrix;
        return ColorConverter.pack((fArr2[6] * a3) + ((fArr2[3] * a2) + (fArr2[0] * a)), (fArr2[7] * a3) + ((fArr2[4] * a2) + (fArr2[1] * a)), (fArr2[8] * a3) + ((fArr2[5] * a2) + (fArr2[2] * a)), f4, colorSpace);
    }
}
