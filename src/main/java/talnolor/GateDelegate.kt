package talnolor

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A [ScopeElement] that suspends until [gate] is open
 * and then delegates to [delegate].
 */
class GateDelegate(val delegate: ScopeElement) : ScopeElement {
    val gate = SuspendGateState()

    override suspend fun <R> collect(block: (Long) -> R): R {
        // The open check holds gate.lock, the same lock that guards waiters, so an already open
        // gate never suspends.
        if (!synchronized(gate.lock) { gate.isOpen }) {
            suspendCancellableCoroutine<Unit> { cont ->
                synchronized(gate.lock) {
                    gate.waiters.add(cont)
                }
                // Registered after the continuation has been added to waiters.
                cont.invokeOnCancellation(ListenerUnregisterAction(gate, cont))
            }
        }
        return delegate.collect(block)
    }
}
