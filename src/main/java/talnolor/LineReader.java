/*
 * Reads lines from a file stream through an 8192-byte buffer and decodes each one with the single
 * charset the constructor accepts. A line is served straight from the buffer when its '\n' is
 * already there; otherwise its bytes are gathered across refills. readLine and close both lock on
 * the stream, and a null buffer marks the reader closed.
 */
package talnolor;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public byte[] buffer;
    public final Charset charset;
    public int end;
    public final FileInputStream input;
    public int position;

    public LineReader(FileInputStream inputStream, Charset charset) {
        // Any charset other than TextEncodings.SUPPORTED is rejected with
        // IllegalArgumentException.
        if (!charset.equals(TextEncodings.SUPPORTED)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.input = inputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    // Reads up to the next '\n'; a '\r' directly before it is dropped.
    public final String readLine() throws IOException {
        // Locking the stream keeps close from nulling the buffer in the middle of a read.
        synchronized (this.input) {
            byte[] buf = this.buffer;
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.position >= this.end) {
                int read = this.input.read(buf, 0, buf.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.position = 0;
                this.end = read;
            }
            for (int index = this.position; index != this.end; index++) {
                byte[] current = this.buffer;
                if (current[index] == 10) {
                    int start = this.position;
                    // The index != start test keeps an empty line from reaching back into earlier
                    // bytes; "ab\r\ncd" read from position 0 gives "ab" and leaves position at 4,
                    // on 'c'.
                    int lineEnd = index != start && current[index - 1] == 13 ? index - 1 : index;
                    String line = new String(current, start, lineEnd - start, this.charset.name());
                    this.position = index + 1;
                    return line;
                }
            }
            // With no '\n' left in the buffer, the remaining bytes go into this stream, sized for
            // them plus 80, and the line is built across refills.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(this.end - this.position + 80) {
                @Override // java.io.ByteArrayOutputStream
                public final String toString() {
                    int length = this.count;
                    // A '\r' that ended one chunk, with '\n' first in the next, can only be seen
                    // here, so it is trimmed from the joined bytes.
                    if (length > 0 && this.buf[length - 1] == 13) {
                        length--;
                    }
                    try {
                        return new String(this.buf, 0, length, LineReader.this.charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                byte[] pending = this.buffer;
                int start = this.position;
                byteArrayOutputStream.write(pending, start, this.end - start);
                // With the buffer marked empty before reading, a read that throws makes the next
                // call refill rather than copy these bytes again.
                this.end = -1;
                byte[] next = this.buffer;
                int read = this.input.read(next, 0, next.length);
                // If the stream ends before a '\n', EOFException is thrown and the gathered bytes
                // are dropped, so an unterminated last line is never returned.
                if (read == -1) {
                    throw new EOFException();
                }
                this.position = 0;
                this.end = read;
                for (int index = 0; index != this.end; index++) {
                    byte[] current = this.buffer;
                    if (current[index] == 10) {
                        int lineStart = this.position;
                        if (index != lineStart) {
                            byteArrayOutputStream.write(current, lineStart, index - lineStart);
                        }
                        this.position = index + 1;
                        return byteArrayOutputStream.toString();
                    }
                }
            }
        }
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        synchronized (this.input) {
            // Only the first close clears the buffer and closes the stream; later calls do
            // nothing.
            if (this.buffer != null) {
                this.buffer = null;
                this.input.close();
            }
        }
    }
}
