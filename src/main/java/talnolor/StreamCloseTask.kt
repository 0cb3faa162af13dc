/*
 * Blocking task that calls f on source with the available byte count, sends CANCEL for stream id,
 * and removes id from connection.J.
 */
package talnolor

import java.io.IOException

class StreamCloseTask(
    name: String,
    private val connection: HttpConnection,
    private val id: Int,
    private val source: pa0,
    private val availableBytes: Int,
    lifo: Boolean
) : NamedTask(name, true) {

    override fun execute(): Long {
        try {
            // Discard the data and cancel the stream
            source.f(availableBytes)
            connection.H.k(id, lg3.CANCEL)
            // J is changed only while holding the connection's monitor.
            synchronized(connection) {
                connection.J.remove(id)
            }

        } catch (ignored: IOException) {
            // ignored
        }

        // Every run returns -1.
        return -1L
    }
}
