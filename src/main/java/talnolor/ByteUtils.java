/*
 * Holds a shared UTF-8 Charset and an empty byte array, and provides a long-to-int hash. Class
 * initialization looks up three charsets and runs a size check on the empty array.
 */
package talnolor;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ByteUtils {
    public static final Charset UTF8;
    public static final byte[] EMPTY_BYTES;

    static {
        Charset.forName("US-ASCII");
        UTF8 = Charset.forName("UTF-8");
        Charset.forName("ISO-8859-1");
        EMPTY_BYTES = new byte[0];
        ByteBuffer.wrap(EMPTY_BYTES);
        int length = EMPTY_BYTES.length;
        // bounds check of the empty buffer taken as an input of its own length
        InvalidBufferException error;
        // With the empty array, length and end are both 0, so error stays null. A non-null error
        // would be wrapped in an IllegalArgumentException during class initialization.
        if (length >= 0) {
            int end = 0 - 0 + length;
            if (end >= 0) {
                if (end <= Integer.MAX_VALUE) {
                    error = null;
                } else {
                    error = InvalidBufferException.sizeLimitExceeded();
                }
            } else {
                error = InvalidBufferException.sizeOverflow();
            }
        } else {
            error = InvalidBufferException.negativeSize();
        }
        if (error != null) {
            throw new IllegalArgumentException(error);
        }
    }

    public static int hashLong(long paramLong) {
        // XORs the high 32 bits onto the low 32 bits and truncates to int. For example,
        // 0x1_00000001 gives 1 ^ 1 = 0.
        return (int)(paramLong ^ paramLong >>> 32L);
    }
}
