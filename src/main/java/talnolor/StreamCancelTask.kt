/*
 * Runs as a named task: it passes the headers to the connection settings, sends RST_STREAM with
 * CANCEL, and then drops the stream from the connection's map under the connection's lock.
 */
package talnolor

import java.io.IOException

/**
 * Resets the stream with [ErrorCode.CANCEL] and removes it from the connection.
 */
class StreamCancelTask(
    s: String,
    val connection: HttpConnection,
    val streamId: Int,
    val headers: List<Any>,
    z: Boolean,
) : NamedTask(s, true) {

    override fun execute(): Long {
        val httpSettings = connection.settings
        httpSettings.onResponseHeaders(headers)
        try {
            connection.writer.rstStream(streamId, ErrorCode.CANCEL)
            synchronized(connection) {
                connection.streams.remove(streamId)
            }
        } catch (e: IOException) {
        }
        // Returns -1 in every case. An IOException from the write skips the removal.
        return -1L
    }
}
