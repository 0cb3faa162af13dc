/*
 * Decoder for ByteArrayLoader that exposes a byte array as a ByteBuffer wrapping the same array,
 * so no bytes are copied.
 */
package talnolor;

import java.nio.ByteBuffer;

public final class ByteArrayBufferDecoder implements ByteArrayLoader.ByteDecoder {
    @Override
    public final Class<ByteBuffer> getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final Object decode(byte[] bytes) {
        return ByteBuffer.wrap(bytes);
    }
}
