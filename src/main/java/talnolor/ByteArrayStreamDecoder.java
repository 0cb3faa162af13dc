/*
 * Decoder for ByteArrayLoader that serves a byte array as a new ByteArrayInputStream reading over
 * it, reported as InputStream data.
 */
package talnolor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public final class ByteArrayStreamDecoder implements ByteArrayLoader.ByteDecoder {
    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final Object decode(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }
}
