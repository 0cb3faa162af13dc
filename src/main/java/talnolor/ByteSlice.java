/*
 * Groups a byte array with an offset and length marking a range in it; the array is held, not
 * copied.
 */
package talnolor;

public final class ByteSlice {
    public final byte[] bytes;
    public final int offset;
    public final int length;

    public ByteSlice(byte[] bytes, int offset, int length) {
        this.bytes = bytes;
        this.offset = offset;
        this.length = length;
    }
}
