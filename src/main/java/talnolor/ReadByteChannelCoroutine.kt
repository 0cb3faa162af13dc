/*
 * Pumps bytes from a buffered stream into a ktor writer channel through one pooled buffer,
 * recycling it and closing the stream however the copy ends.
 */
package talnolor

import io.ktor.utils.io.WriterScope
import java.io.BufferedInputStream

class ReadByteChannelCoroutine(private val channel: BigEndianBufferPool, private val stream: BufferedInputStream) {

    // Copies the stream into the writer's channel; the channel is closed only when reading or writing fails.
    suspend fun run(scope: WriterScope) {
        val buf = channel.borrow()
        try {
            while (true) {
                buf.clear()
                val read = stream.read(buf.array(), buf.arrayOffset() + buf.position(), buf.remaining())
                if (read < 0) break
                if (read == 0) continue
                // Advancing by the count read and then flipping makes writeFully send exactly
                // those bytes.
                buf.position(buf.position() + read)
                buf.flip()
                scope.channel.writeFully(buf)
            }
        } catch (e: Throwable) {
            scope.channel.close(e)
        } finally {
            channel.recycle(buf)
            stream.close()
        }
    }
}
