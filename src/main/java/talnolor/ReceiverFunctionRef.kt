/*
 * Wraps an AnimationManager as a suspend function that calls refreshMarkers and returns its
 * result.
 */
package talnolor

class ReceiverFunctionRef(private val receiver: AnimationManager) : suspend () -> Any? {
    /**
     * Bound reference to `AnimationManager.refreshMarkers()`.
     */
    override suspend fun invoke(): Any? {
        val receiver = receiver
        return receiver.refreshMarkers()
    }
}
