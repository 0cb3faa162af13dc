/*
 * Packs the raw bit patterns of two floats into one long, with the first float in the high 32
 * bits.
 */
package talnolor;

public final class FloatPacker {
    public static final int ZERO = 0;
    public static final long PACKED_NAN = packFloats(Float.NaN, Float.NaN);

    public static long packFloats(float first, float second) {
        // The mask keeps the second value's sign bit out of the high half; for example,
        // packFloats(1f, 0f) gives 0x3F80000000000000.
        return (((long) Float.floatToRawIntBits(first)) << 32) | (Float.floatToRawIntBits(second) & 4294967295L);
    }
}
