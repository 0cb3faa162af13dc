/*
 * Decodes an image held in a ByteBuffer by wrapping the buffer in a stream. A stream-based image
 * reader is then handed to the injected downsampler, together with the requested size, the options
 * and the default callbacks.
 */
package talnolor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** A {@link ResourceDecoder} that decodes images from {@link java.nio.ByteBuffer ByteBuffers}. */
public final class ByteBufferDecoder implements ResourceDecoder {

  public final ImageDownsampler loader;

  /** @param downsampler The downsampler used to decode. */
  public ByteBufferDecoder(ImageDownsampler downsampler) {
    this.loader = downsampler;
  }

  @Override
  public final boolean handles(Object source, DecodeOptions options) {
    // Accepts any source without checking it. decode casts the source to ByteBuffer, so any other
    // type fails there with a ClassCastException.
    return true;
  }

  @Override
  public final Resource decode(Object source, int width, int height, DecodeOptions options)
      throws IOException {
    ByteBuffer buffer = (ByteBuffer) source;
    AtomicReference bufferRef = ByteBufferUtil.bufferRef;
    ByteBufferUtil.ByteBufferStream stream = new ByteBufferUtil.ByteBufferStream(buffer);
    ImageDownsampler.DecodeCallbacks callbacks = ImageDownsampler.DEFAULT_CALLBACKS;
    ImageDownsampler downsampler = loader;
    ArrayList parsers = downsampler.parsers;
    ArrayPool arrayPool = downsampler.arrayPool;
    // The reader uses the downsampler's own array pool and parser list.
    return downsampler.decode(new ImageReader.StreamImageReader(arrayPool, stream, parsers), width, height, options, callbacks);
  }
}
