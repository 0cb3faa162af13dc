/*
 * Buffers writes to a file stream in a 65536-byte array borrowed from an ArrayPool, writing the
 * array out whenever it fills and on flush; close flushes, closes the file stream and hands the
 * array back to the pool.
 */
package talnolor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class BufferedPooledOutputStream extends OutputStream {
    public byte[] buffer;
    public final ArrayPool bytePool;
    public final FileOutputStream out;
    public int count;

    public BufferedPooledOutputStream(FileOutputStream out, ArrayPool bytePool) {
        this.out = out;
        this.bytePool = bytePool;
        buffer = (byte[]) bytePool.get(byte[].class, 65536);
    }

    @Override
    public final void close() throws IOException {
        OutputStream localOutputStream = this.out;
        try {
            flush();
        } finally {
            localOutputStream.close();
        }
        byte[] buffer = this.buffer;
        // The field is nulled after the array goes back to the pool, so a second close does not
        // return the same array twice.
        if (buffer != null) {
            this.bytePool.put(buffer);
            this.buffer = null;
        }
    }

    @Override
    public final void flush()
            throws IOException {
        if (this.count > 0) {
            this.out.write(this.buffer, 0, this.count);
            this.count = 0;
        }
        this.out.flush();
    }

    @Override
    public final void write(int b)
            throws IOException {
        byte[] buffer = this.buffer;
        int i = this.count;
        int j = i + 1;
        count = j;
        buffer[i] = ((byte) b);
        // A full buffer is written out at once, so count stays below buffer.length between calls.
        if ((j == buffer.length) && (j > 0)) {
            out.write(buffer, 0, j);
            count = 0;
        }
    }

    @Override
    public final void write(byte[] bytes)
            throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length)
            throws IOException {
        int i = 0;
        // The do-while runs at least once, so a zero-length write copies nothing and leaves the
        // buffer as it was.
        do {
            int remaining = length - i;
            int j = offset + i;
            int buffered = this.count;
            // nothing buffered and the rest fills a whole buffer: write it through directly
            if ((buffered == 0) && (remaining >= this.buffer.length)) {
                this.out.write(bytes, j, remaining);
                return;
            }
            // copied is what fits in the free space: with 65000 bytes buffered and 1000 to write,
            // 536 are copied, the full buffer is written and count resets to 0, and the next pass
            // buffers the remaining 464.
            int copied = Math.min(remaining, this.buffer.length - buffered);

            System.arraycopy(bytes, j, this.buffer, this.count, copied);
            int newCount = this.count + copied;
            this.count = newCount;
            i += copied;
            if ((newCount == this.buffer.length) && (newCount > 0)) {
                this.out.write(this.buffer, 0, newCount);
                this.count = 0;
            }
        } while (i < length);
    }
}
