/*
 * A Writer that collects characters into a line buffer and empties it at each newline, on flush
 * and on close. Newline characters are never stored.
 */
package talnolor;

import java.io.Writer;

public final class LineBufferingWriter extends Writer {
    public final StringBuilder lineBuffer = new StringBuilder(128);

    public final void flushLine() {
        StringBuilder sb = this.lineBuffer;
        // An empty buffer is left as it is, so repeated flushes and blank lines do nothing.
        if (sb.length() <= 0) {
            return;
        }
        sb.toString();
        sb.delete(0, sb.length());
    }

    @Override
    public final void close() {
        flushLine();
    }

    @Override
    public final void flush() {
        flushLine();
    }

    @Override
    public final void write(char[] chars, int offset, int length) {
        // Only chars[offset] through chars[offset + length - 1] are read. Indexes outside the
        // array throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < length; i++) {
            char c = chars[offset + i];
            if (c == '\n') {
                flushLine();
            } else {
                this.lineBuffer.append(c);
            }
        }
    }
}
