/*
 * Holds a packed offset built from two Integer.MIN_VALUE coordinates.
 */
package talnolor;

public final class MinOffsetHolder {
    public static final long MIN_PACKED_OFFSET = PackedOffsetOps.pack(Integer.MIN_VALUE, Integer.MIN_VALUE);
}
