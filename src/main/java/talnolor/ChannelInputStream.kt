/*
 * Adapts a ByteChannel to a blocking InputStream. The synchronized read methods delegate to the
 * reader's readInto, while ChannelReader runs readFromChannel as a coroutine that copies channel
 * bytes straight into the caller's array. The two sides hand off through the shared state field,
 * which holds a parked Thread, a suspended continuation, or the reader itself when idle.
 */
package talnolor

import java.io.InputStream
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ChannelInputStream(parent: Job?, private val channel: ByteChannel) : InputStream() {
    private val job = ChildJob(parent)
    private val reader = ChannelReader(parent, this)
    private var buffer: ByteArray? = null

    override fun available(): Int {
        return channel.getAvailable()
    }

    @Synchronized
    override fun close() {
        super.close()

        channel.cancel(null)
        // Skips cancelling a job that has already completed, which happens once readFromChannel
        // has seen the end of the channel.
        if (!job.isCompleted) {
            job.cancel(null)
        }
        // Stops the reader and wakes up anyone waiting on it
        reader.disposable?.dispose()
        reader.end.resumeWith(Result.failure(CancellationException("Stream closed")))
    }

    @Synchronized
    override fun read(): Int {
        val buffer = this.buffer ?: ByteArray(1).also { this.buffer = it }
        val bytesRead = reader.readInto(buffer, 0, 1)

        return when (bytesRead) {
            -1 -> -1 // EOF
            // Masks the sign bit so that byte -1 (0xFF) comes back as 255, which keeps -1 free to
            // mean end of stream.
            1 -> buffer[0].toInt() and 0xFF // a single byte
            else -> error("Expected a single byte or EOF. Got $bytesRead bytes.")
        }
    }

    @Synchronized
    override fun read(b: ByteArray?, off: Int, len: Int): Int = reader.readInto(b!!, off, len)

    class ChannelReader(parent: Job?, private val stream: ChannelInputStream) : ChannelReaderBase(parent) {

        override suspend fun readFromChannel() {
            var bytesRead = 0
            while (true) {
                // Publishes the byte count of the previous copy (0 on the first pass) before
                // suspending, so that the waiting reader can pick it up.
                result = bytesRead
                // Hands the last result over and waits for the next target buffer
                val buffer = suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    var thread: Any? = null
                    while (true) {
                        val current = state
                        val next: Continuation<Any?>
                        // A Thread here is a caller parked while waiting for the reader. It is
                        // remembered and unparked only after the continuation is installed.
                        if (current is Thread) {
                            next = continuation.intercepted()
                            thread = current
                        } else {
                            // Otherwise state must be the reader itself, meaning idle. Any other
                            // value means a second suspension or a finished reader.
                            if (current != this) {
                                throw IllegalStateException("Already suspended or in finished state")
                            }
                            next = continuation.intercepted()
                        }
                        if (ChannelReaderBase.stateUpdater.compareAndSet(this, current, next)) break
                    }
                    if (thread != null) {
                        threadParking().unpark(thread)
                    }
                    COROUTINE_SUSPENDED
                } as ByteArray

                // Copies into the array handed over on resume, at the base's offset and length.
                // The value -1 means the channel is exhausted.
                bytesRead = stream.channel.writeRange(buffer, offset, length)

                if (bytesRead == -1) {
                    stream.job.complete()
                    result = bytesRead
                    return
                }
            }
        }
    }
}
