/*
 * Builds five-byte headers from one flag byte followed by the value as a big-endian int
 * (ByteBuffer's default order). frameOf uses flag 0 and endFrameOf flag 1, so frameOf(5) gives 00
 * 00 00 00 05. EMPTY is a zero-length ByteString.
 */
package talnolor;

import java.nio.ByteBuffer;
import okio.ByteString;

public final class FrameHeaders {
    public static final ByteString EMPTY = ByteString.of(new byte[0]);
    public static final ByteString frameOf(int value) {
        return ByteString.of(ByteBuffer.allocate(5).put((byte) 0).putInt(value).array());
    }
    public static final ByteString endFrameOf(int value) {
        return ByteString.of(ByteBuffer.allocate(5).put((byte) 1).putInt(value).array());
    }
}
