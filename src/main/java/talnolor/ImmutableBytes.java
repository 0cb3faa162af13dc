/*
 * Wraps a copy of a byte array and compares, hashes and prints it by content, so two instances
 * built from equal bytes are equal. copyFrom and toByteArray each copy the bytes, which keeps the
 * stored array separate from the arrays passed in and handed out.
 */
package talnolor;

import java.util.Arrays;

public final class ImmutableBytes {

    public final byte[] data;

    /**
     * Copies the first size bytes. A size larger than bytes.length makes arraycopy throw
     * IndexOutOfBoundsException.
     */
    public ImmutableBytes(byte[] bytes, int size) {
        this.data = new byte[size];
        System.arraycopy(bytes, 0, this.data, 0, size);
    }

    public static ImmutableBytes copyFrom(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("data must be non-null");
        } else {
            int size = bytes.length;
            if (size > bytes.length) {
                size = bytes.length;
            }
            return new ImmutableBytes(bytes, size);
        }
    }

    public final byte[] toByteArray() {
        byte[] result = new byte[this.data.length];
        System.arraycopy(this.data, 0, result, 0, this.data.length);
        return result;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof ImmutableBytes)) {
            return false;
        } else {
            // Arrays.equals compares the length and every byte, which matches Arrays.hashCode
            // below.
            return Arrays.equals(((ImmutableBytes) obj).data, this.data);
        }
    }

    public final int hashCode() {
        return Arrays.hashCode(this.data);
    }

    public final String toString() {
        return "Bytes(" + HexCodec.toHex(this.data) + ")";
    }
}
