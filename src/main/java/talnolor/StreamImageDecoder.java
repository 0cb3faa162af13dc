/*
 * Decodes an image from an InputStream. It reads the stream fully into memory, copies the bytes
 * into a direct ByteBuffer, and hands an ImageDecoder source built on that buffer to
 * ImageSourceDecoder. canHandle accepts every source.
 */
package talnolor;

import android.graphics.ImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class StreamImageDecoder implements ResourceDecoder {
    public final ImageSourceDecoder bitmapDecoder = new ImageSourceDecoder();

    @Override
    public boolean canHandle(Object source, DecodeOptions options) {
        return true;
    }

    @Override
    public DecodedResource decode(Object source, int i, int i2, DecodeOptions options) throws IOException {
        InputStream inputStream = (InputStream) source;
        AtomicReference<byte[]> atomicReference = SharedBuffer.BUFFER;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        AtomicReference<byte[]> atomicReference2 = SharedBuffer.BUFFER;
        // getAndSet(null) gives this call sole use of the shared 16 KB chunk buffer; a concurrent
        // call finds null and allocates its own array.
        byte[] buffer = atomicReference2.getAndSet(null);
        if (buffer == null) {
            buffer = new byte[16384];
        }
        while (true) {
            int read = inputStream.read(buffer);
            if (read < 0) {
                // The chunk buffer is returned for reuse only once the stream reports end of
                // input.
                atomicReference2.set(buffer);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // ImageDecoder reads from a direct buffer positioned at the start
                ByteBuffer byteBuffer = (ByteBuffer) ((Buffer) ByteBuffer.allocateDirect(byteArray.length).put(byteArray)).position(0);
                return bitmapDecoder.decode(ImageDecoder.createSource(byteBuffer), i, i2, options);
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
    }
}
