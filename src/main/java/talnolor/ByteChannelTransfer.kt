/*
 * Copies at most limit bytes from a reader to a writer and returns how many it copied. Channels of
 * the same concrete kind take their direct path. Others loop through a buffer window borrowed from
 * ComposeDefaults.defaults, which the finally block always releases, even on failure.
 */
package talnolor

/** Copying between ktor byte channels (another library version's channel internals), once in JsonSerializer's companion. */
object ByteChannelTransfer {
    @JvmStatic
    suspend fun ByteReader.transfer(dst: ByteWriter, limit: Long): Long {
        val src = this
        // Copying a channel into itself throws IllegalArgumentException.
        require(src !== dst)

        if (limit == 0L) return 0L

        return when {
            src is ByteBufferChannel && dst is ByteBufferChannel -> dst.copyDirect(src, limit)
            src is SequentialChannel && dst is SequentialChannel -> src.transferDirect(dst, limit)
            else -> src.transferTo(dst, limit)
        }
    }

    @JvmStatic
    suspend fun ByteReader.transferTo(
        dst: ByteWriter,
        limit: Long,
    ): Long {
        val src = this

        val buffer = ComposeDefaults.defaults.borrow() as BufferWindow

        val shouldFlushDestination = !dst.autoFlush

        try {
            var copied = 0L
            while (true) {
                val remaining = limit - copied
                if (remaining == 0L) {
                    break
                }

                // Each read is capped by what the limit leaves: with capacity 4096, limit 10000
                // and 8192 copied, at most 1808 bytes are read.
                buffer.resetForWrite(minOf(buffer.capacity.toLong(), remaining).toInt())

                val rc = src.readAvailable(buffer)
                // -1 means the source ended before the limit was reached.
                if (rc == -1) {
                    break
                }

                dst.writeFully(buffer)
                copied += rc

                // a destination without auto flush is flushed once the source has nothing buffered
                if (shouldFlushDestination && src.availableForRead == 0) {
                    dst.flush()
                }
            }

            return copied
        } catch (t: Throwable) {
            // The destination is closed with the failure before it is rethrown.
            dst.close(t)
            throw t
        } finally {
            buffer.release(ComposeDefaults.defaults)
        }
    }
}
