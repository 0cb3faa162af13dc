/*
 * Value wrapper for two floats packed into one long, with x in the high 32 bits and y in the low
 * 32 bits. Equality and hashing use the packed bits; the text form is built from both halves.
 */
package talnolor;

public final class DpOffset {
    public final long packedValue;

    public DpOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    public static String formatPacked(long j) {
        // sentinel value of an unspecified offset
        if (j == 9205357640488583168L) {
            return "DpOffset.Unspecified";
        }
        // Shifting right by 32 and casting gives the high word; masking with 0xFFFFFFFF gives the
        // low word. Each word's bits are read as a float.
        return '(' + Dp.toString(Float.intBitsToFloat((int) (j >> 32))) + ", " + Dp.toString(Float.intBitsToFloat((int) (j & 4294967295L))) + ')';
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DpOffset) {
            return this.packedValue == ((DpOffset) obj).packedValue;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return formatPacked(this.packedValue);
    }
}
