/*
 * Copies an input stream into a writer scope's channel through a pooled buffer until end of
 * stream, and cancels the channel with any error.
 */
package talnolor

import java.io.InputStream

internal class InputStreamToChannelCopier(
    private val pool: ObjectPool<ByteArray>,
    private val stream: InputStream,
) {
    suspend fun copy(scope: WriterScope) {
        val buffer = pool.borrow()
        try {
            while (true) {
                val read = stream.read(buffer, 0, buffer.size)
                if (read < 0) break
                if (read == 0) continue

                scope.channel.writeFully(buffer, read)
            }
        } catch (e: Throwable) {
            scope.channel.cancel(e)
        } finally {
            // Runs on success or failure: the buffer goes back to the pool and the stream is
            // closed.
            pool.recycle(buffer)
            stream.close()
        }
    }
}
