/*
 * Task that passes the request headers to the connection's push observer, then cancels that stream
 * and drops it from the connection's streams.
 */
package talnolor

import java.io.IOException

class StreamCancelTask2(name: String, val connection: HttpConnection, val streamId: Int, val requestHeaders: List<*>) : NamedTask(name, true) {
    override fun execute(): Long {
        connection.pushObserver.onRequest(streamId, requestHeaders)
        // Reset the stream and forget the pending request.
        try {
            connection.frameWriter.rstStream(streamId, ErrorCode.CANCEL)
            // Removal runs under the connection lock, and an IOException from the reset skips it.
            synchronized(connection) { connection.streams.remove(streamId) }
        } catch (ignored: IOException) {
        }
        return -1L
    }
}
