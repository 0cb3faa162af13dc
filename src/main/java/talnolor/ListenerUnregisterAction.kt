/*
 * Removes a pending listener from its owner's list under the owner's lock, ignoring the throwable
 * argument.
 */
package talnolor

internal class ListenerUnregisterAction(
    private val owner: ListenerOwner,
    private val listener: PendingContinuation
) : (Throwable?) -> Unit {
    override fun invoke(th: Throwable?) {
        synchronized(owner.lock) {
            owner.listeners.remove(listener)
        }
    }
}
