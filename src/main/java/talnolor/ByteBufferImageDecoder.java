/*
 * Decodes a ByteBuffer by wrapping it in an ImageDecoder source and passing it to
 * SourceBitmapDecoder with the requested size.
 */
package talnolor;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;

public final class ByteBufferImageDecoder implements ResourceDecoder {

    public final SourceBitmapDecoder decoder = new SourceBitmapDecoder();

    @Override
    public final boolean handles(Object bytebuffer, DecodeOptions options) {
        // Every input is accepted, so a non-ByteBuffer value fails later with ClassCastException
        // in decode.
        return true;
    }

    @Override
    public final DecodedResource decode(Object obj, int i, int j, DecodeOptions options) throws IOException {
        ByteBuffer bytebuffer = (ByteBuffer)obj;
        return decoder.decode(ImageDecoder.createSource(bytebuffer), i, j, options);
    }
}
