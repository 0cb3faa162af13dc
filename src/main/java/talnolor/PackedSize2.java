/*
 * Wraps a size packed into one long, one float per 32-bit half, with static helpers that read the
 * halves and a wrapper that compares, hashes and prints by the raw long. One fixed packed value
 * stands for an unspecified size: every reader throws IllegalStateException on it and formatSize
 * prints Size.Unspecified.
 */
package talnolor;

public final class PackedSize2 {
    public final long packedValue;

    public PackedSize2(long packedValue) {
        this.packedValue = packedValue;
    }

    public static final boolean areEqual(long a, long b) {
        // Plain long equality, so two packings are equal only when their bits match.
        return a == b;
    }

    public static final float getWidth(long packedValue) {
        if (packedValue == 0x7fc000007fc00000L) {
            throw new IllegalStateException("Size is unspecified");
        }
        // Width comes from the low 32 bits and height from the high 32. Example:
        // 0x3F80000040000000 has high bits 0x3F800000, 1.0f, and low bits 0x40000000, 2.0f, so
        // width is 2.0 and height 1.0.
        return Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL));
    }

    public static final float getMinDimension(long packedValue) {
        if (packedValue == 0x7fc000007fc00000L) {
            throw new IllegalStateException("Size is unspecified");
        }
        // Masking off each half's sign bit compares absolute values, so halves of -3.0 and 2.0
        // give 2.0.
        return Math.min(Float.intBitsToFloat((int) ((packedValue >> 32) & 0x7FFFFFFFL)), Float.intBitsToFloat((int) (packedValue & 0x7FFFFFFFL)));
    }

    public static final float getHeight(long packedValue) {
        if (packedValue == 0x7fc000007fc00000L) {
            throw new IllegalStateException("Size is unspecified");
        }
        return Float.intBitsToFloat((int) (packedValue >> 32));
    }

    public static final boolean isEmpty(long packedValue) {
        if (packedValue == 0x7fc000007fc00000L) {
            throw new IllegalStateException("Size is unspecified");
        }
        // Negative halves are cleared so that they count as zero
        long signBits = (packedValue & 0x8000000080000000L) >>> 31;
        // signBits has bit 32 set for a negative high half and bit 0 for a negative low half;
        // negating and inverting it gives the mask used here. Example: with only the low half
        // negative, signBits is 1, the mask is 0 and cleared is 0, so the result is true.
        long cleared = packedValue & (~(signBits * -1));
        long lowBits = cleared & 0xFFFFFFFFL;
        // The result is true exactly when the two cleared halves share no set bit.
        return (cleared >>> 32 & lowBits) == 0;
    }

    public static String formatSize(long packedValue) {
        if (packedValue == 0x7fc000007fc00000L) {
            return "Size.Unspecified";
        }
        // The height is printed before the width.
        return "Size(" + ColorUtils2.formatFloat(PackedSize2.getHeight(packedValue)) + ", " + ColorUtils2.formatFloat(PackedSize2.getWidth(packedValue)) + ")";
    }

    public final boolean equals(Object object) {
        boolean isSize = object instanceof PackedSize2;
        boolean equal = false;
        if (!isSize) {
            return false;
        }
        long ownValue = this.packedValue;
        long otherValue = ((PackedSize2) object).packedValue;
        if (ownValue == otherValue) {
            equal = true;
        }
        return equal;
    }

    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    public final String toString() {
        return PackedSize2.formatSize(this.packedValue);
    }
}
