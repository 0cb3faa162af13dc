/*
 * Value type for a transform origin, with x and y floats packed into one long: x in the high word,
 * y in the low word. center packs 0.5 and 0.5. Equality and hashing compare the packed bits, so
 * origins whose floats differ only in bit pattern, such as 0.0 and -0.0, are not equal.
 */
package talnolor;

/**
 * Transformation origin stored as two floats packed into one long.
 */
public final class TransformOrigin {
    public static final int $stable;
    public static final long center;
    public final long packedValue;

    static {
        $stable = 0;
        center = PackedInts.pack(0.5f, 0.5f);
    }

    public TransformOrigin(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final float getX(long j) {
        // Shifts the high word down and reads its bits as a float.
        return Float.intBitsToFloat((int) (j >> 32));
    }

    public static final float getY(long j) {
        // Masks off the low 32 bits (0xFFFFFFFF) and reads them as a float.
        return Float.intBitsToFloat((int) (j & 4294967295L));
    }

    public static String toString_impl(long j) {
        // Prints the raw packed long, not the two float values.
        return "TransformOrigin(packedValue=" + j + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TransformOrigin) && this.packedValue == ((TransformOrigin) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return toString_impl(this.packedValue);
    }
}
