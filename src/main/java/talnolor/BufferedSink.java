/*
 * Declares a sink with a timeout that takes a given byte count from an Okio Buffer and can be
 * flushed and closed.
 */
package talnolor;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import okio.Buffer;
import okio.Timeout;

public interface BufferedSink extends Closeable, Flushable {
    Timeout timeout();

    @Override
    void close();

    void write(Buffer source, long byteCount);

    @Override
    void flush() throws IOException;
}
