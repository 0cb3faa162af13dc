/*
 * Static helpers work on the raw long, and the instance methods delegate to them with the stored
 * value, so equality and hashing depend only on that long.
 */
package talnolor;

/**
 * This value class contains an integer width and integer height packed
 * into a Long.
 */
public final class PackedSize {

    public final long packed;

    public PackedSize(long packed) {
        this.packed = packed;
    }

    /**
     * False for null and for any other type, including a plain Long.
     */
    public static boolean equalsPacked(long packedSize, Object other) {
        boolean equals;
        if (!(other instanceof PackedSize)) {
            equals = false;
        } else {
            equals = packedSize == ((PackedSize) other).packed;
        }
        return equals;
    }

    public static final boolean packedEquals(long j, long j2) {
        return j == j2;
    }

    /**
     * The low 32 bits hold the height. For 0x0000000A00000014 this gives 20 and widthOf gives 10,
     * so toString prints 10 x 20.
     */
    public static final int heightOf(long j) {
        return (int) (j & 4294967295L);
    }

    public static final int widthOf(long j) {
        return (int) (j >> 32);
    }

    public static String formatSize(long packed) {
        return (int) (packed >> 32) + " x " + ((int) (packed & 4294967295L));
    }

    @Override
    public final boolean equals(Object other) {
        return equalsPacked(this.packed, other);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packed);
    }

    @Override
    public final String toString() {
        return formatSize(this.packed);
    }
}
