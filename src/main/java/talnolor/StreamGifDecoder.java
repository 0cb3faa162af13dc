/*
 * Glide decoder for GIFs that arrive as an InputStream. canDecode accepts a stream only when
 * animation is not disabled and its header is detected as GIF. decode reads the whole stream into
 * memory and hands the bytes, wrapped in a ByteBuffer, to the buffer-based GIF decoder.
 */
package talnolor;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements DataDecoder {
    public final ArrayList types;
    public final BufferGifDecoder byteBufferDecoder;
    public final BytePool arrayPool;

    @Override
    public boolean canDecode(Object object, DecodeOptions options) throws IOException {
        InputStream source = (InputStream) object;
        Boolean booleanOption = options.get(GlideGifOptions.disableAnimation);
        // The disable-animation option must hold a value, since it is unboxed. When it is true,
        // every stream is rejected without its header being read.
        if (booleanOption.booleanValue()) {
            return false;
        }
        BytePool pool = this.arrayPool;
        ArrayList types = this.types;
        // Only a result equal to ImageType.GIF makes this decoder accept the stream.
        ImageHeaderParser.ImageType type = com.bumptech.glide.load.a.b(pool, source, types);
        ImageHeaderParser.ImageType expectedType = ImageHeaderParser.ImageType.GIF;
        return type == expectedType;
    }

    @Override
    public DecodedResource decode(Object object, int width, int height, DecodeOptions options) {
        InputStream source = (InputStream)object;
        // The stream is read fully in chunks of at most 16384 bytes and is left open here. A
        // 40000-byte stream may arrive as 16384, 16384 and 7232 bytes before read returns -1.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
        byte[] chunk0 = null;
        try {
            byte[] loopData = new byte[16384];
            while (true) {
                int read = source.read(loopData);
                if (read == -1) {
                    break;
                }
                outputStream.write(loopData, 0, read);
            }
            outputStream.flush();
            chunk0 = outputStream.toByteArray();
        } catch (IOException e) {
            String tag0 = "StreamGifDecoder";
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w(tag0, "Error reading data from stream", e);
            }
        }
        DecodedResource decodedResult = null;
        if (chunk0 != null) {
            ByteBuffer buffer = ByteBuffer.wrap(chunk0);
            decodedResult = this.byteBufferDecoder.decode(buffer, width, height, options);
        }
        return decodedResult;
    }

    public StreamGifDecoder(ArrayList types, BufferGifDecoder byteBufferDecoder, BytePool arrayPool) {
        this.types = types;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }
}
