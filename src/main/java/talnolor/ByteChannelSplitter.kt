package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Splits an input ByteReadChannel into two ByteWriteChannels.
 * Both result channels will receive the exact same byte stream.
 * The process finishes once the source channel is consumed (closed for read).
 * If any error occurs, the source channel and both result channels are cancelled.
 */
internal class ByteChannelSplitter(
    private val sourceChannel: ByteChannel,
    private val firstChannel: ByteBufferChannel,
    private val secondChannel: ByteBufferChannel,
) {
    /**
     * Both writes read from the same borrowed buffer, so the next read must wait until awaitAll
     * reports that both writes have finished. Otherwise the buffer could be refilled mid-write.
     */
    suspend fun split(scope: CoroutineScope) {
        val buffer = buffers.borrow()

        try {

            while (!sourceChannel.isClosedForRead) {
                val read = sourceChannel.readAvailable(buffer, 0, buffer.size)
                if (read < 0) break

                listOf(
                    scope.async {
                        firstChannel.writeFully(buffer, read)
                    },
                    scope.async {
                        secondChannel.writeFully(buffer, read)
                    }
                ).awaitAll()
            }

            // The source can close with a cause instead of normally. Rethrowing it sends that
            // failure through the catch below, so all three channels are cancelled.
            sourceChannel.closeCause?.let {
                throw it
            }
        } catch (cause: Throwable) {
            sourceChannel.cancel(cause)
            firstChannel.cancel(cause)
            secondChannel.cancel(cause)
        } finally {
            buffers.recycle(buffer)

            // Writers close on both success and failure, so readers of either result channel are
            // never left waiting.
            firstChannel.closeWriter()
            secondChannel.closeWriter()
        }
    }
}
