/*
 * Suspends coroutines until cancel is called; waiters form a chain through their saved
 * continuations, and cancel wakes the newest one, which in turn wakes the rest.
 */
package talnolor

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class CancellableWaiter : Cancellable {
    private var continuation: Continuation<Unit>? = null
    private var cancelled = false

    /**
     * Suspends until [cancel] is called or a later call resumes this one.
     */
    suspend fun suspendUntilCancelled() {
        if (cancelled) return

        val currentContinuation = continuation
        suspendCoroutine<Unit> {
            continuation = it
        }
        // Passes the wake-up on to the waiter this call replaced, so waiters resume from newest to
        // oldest.
        currentContinuation?.resume(Unit)
    }

    override fun cancel() {
        if (!cancelled) {
            cancelled = true
            continuation?.resume(Unit)
            continuation = null
        }
    }
}
