/*
 * Stores a 2D offset in one long: the raw float bits of x sit in the upper 32 bits and those of y
 * in the lower 32. The static methods work directly on that long, unpacking each half with
 * Float.intBitsToFloat and packing the result again, while instances wrap the long for equals,
 * hashCode and toString. For example, x 1.0f and y 2.0f pack to 0x3F80000040000000.
 */
package talnolor;

public final class Offset {
    public final long packedValue;

    public Offset(long j) {
        this.packedValue = j;
    }

    public static long copy(long j, float y, int mask) {
        float x = (mask & 1) != 0 ? Float.intBitsToFloat((int) (j >> 32)) : 0.0F;
        // Mask bit 2 keeps the current y; otherwise the passed y is used.
        float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int) (j & 4294967295L)) : y;
        // The low half is masked because floatToRawIntBits returns an int that sign-extends when
        // widened to long; without the mask, a negative y would set every upper bit and overwrite
        // x.
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(newY) & 4294967295L;
    }

    public static final boolean equalsPacked(long j, long j2) {
        return j == j2;
    }

    public static final float getDistance(long j) {
        float x = Float.intBitsToFloat((int) (j >> 32));
        float y = Float.intBitsToFloat((int) (j & 4294967295L));
        // Euclidean length of the vector, so (3, 4) gives 5.
        return (float) Math.sqrt(y * y + x * x);
    }

    public static final float getX(long j) {
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final float getY(long j) {
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static final boolean isFinite(long j) {
        // Clearing both sign bits first makes a negative component test the same as a positive
        // one.
        long j2 = j & 0x7fffffff7fffffffL;
        return ((~j2) & (j2 - 9187343246269874177L) & 0x8000000080000000L) == -9223372034707292160L;
    }

    public static final long minus(long j, long j2) {
        float x = Float.intBitsToFloat((int) (j >> 32)) - Float.intBitsToFloat((int) (j2 >> 32));
        float y = Float.intBitsToFloat((int) (j & 4294967295L)) - Float.intBitsToFloat((int) (j2 & 4294967295L));
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
    }

    public static final long plus(long j, long j2) {
        float x = Float.intBitsToFloat((int) (j >> 32));
        float sumX = Float.intBitsToFloat((int) (j2 >> 32)) + x;
        float y = Float.intBitsToFloat((int) (j & 4294967295L));
        float sumY = Float.intBitsToFloat((int) (j2 & 4294967295L)) + y;
        long xBits = Float.floatToRawIntBits(sumX);
        return Float.floatToRawIntBits(sumY) & 4294967295L | xBits << 32;
    }

    public static final long times(float f, long j) {
        float x = Float.intBitsToFloat((int) (j >> 32)) * f;
        float y = Float.intBitsToFloat((int) (j & 4294967295L)) * f;
        long xBits = Float.floatToRawIntBits(x);
        return Float.floatToRawIntBits(y) & 4294967295L | xBits << 32;
    }

    public static String packedToString(long j) {
        if (!Offsets.isSpecified(j)) {
            return "Offset.Unspecified";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Offset(");
        sb.append(FloatFormatting.format(getX(j)));
        sb.append(", ");
        sb.append(FloatFormatting.format(getY(j)));
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Offset)) {
            return false;
        }
        // Compares raw bits, so components of 0.0f and -0.0f make two offsets unequal.
        return this.packedValue == ((Offset) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        long j = this.packedValue;
        // XORs the two 32-bit halves into one int.
        return ((int) (j >>> 32)) ^ ((int) (j & 4294967295L));
    }

    @Override
    public final String toString() {
        return packedToString(this.packedValue);
    }
}
