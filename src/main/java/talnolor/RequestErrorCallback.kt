/*
 * Holds a failure and, when invoked with a listener, hands the converted error to its onError.
 */
package talnolor

import de.talnolor.utils.toRequestError

class RequestErrorCallback(cause: Throwable) : (ConnectionRequest.Listener) -> Unit {
    val cause: Throwable

    init {
        this.cause = cause
    }

    override fun invoke(listener: ConnectionRequest.Listener) {
        listener.onError(toRequestError(cause))
    }
}
