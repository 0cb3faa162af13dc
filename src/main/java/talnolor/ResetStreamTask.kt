/*
 * Reports a reset pushed stream to the connection's push observer, then removes its pending push
 * request while holding the connection lock.
 */
package talnolor

class ResetStreamTask(
    name: String,
    val connection: HttpConnection,
    val streamId: Int,
    val errorCode: ErrorCode,
) : NamedTask(name, true) {
    override fun execute(): Long {
        connection.pushObserver.onReset(streamId, errorCode)
        synchronized(connection) { connection.currentPushRequests.remove(streamId) }
        return -1L
    }
}
