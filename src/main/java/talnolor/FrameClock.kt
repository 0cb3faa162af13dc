/*
 * Suspends callers of withFrameNanos until resumeWaiters brings a frame time. It then runs each
 * caller's callback with that time and resumes the caller with the result or with the thrown
 * exception. The first waiter added to an empty queue calls starter outside the lock. If starter
 * throws, the error is stored, every queued waiter fails with it, and every later call fails at
 * once. All queue changes happen under lock.
 */
package talnolor

import java.util.ArrayList
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

internal class FrameClock(
    private val starter: () -> Unit,
) : ScopeElement {

    private class Waiter<R>(
        val callback: (Long) -> R,
        val continuation: CancellableContinuation<R>,
    )

    private val lock = Any()

    private var pending = ArrayList<Waiter<Any?>>()
    private var backup = ArrayList<Waiter<Any?>>()
    private val pendingCount = AtomicInt(0)

    private var failure: Throwable? = null

    /**
     * Swaps the lists before running callbacks, so a waiter registered from inside a callback
     * lands in the fresh list and waits for the next frame.
     */
    fun resumeWaiters(frameTime: Long) = synchronized(lock) {
        val waiters = pending
        pending = backup
        backup = waiters
        pendingCount.set(0)
        for (it in waiters) {
            it.continuation.resumeWith(runCatching { it.callback(frameTime) })
        }
        waiters.clear()
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <R> withFrameNanos(onFrame: (frameTimeNanos: Long) -> R): R =
        suspendCancellableCoroutine { continuation ->
            val waiter = Waiter(onFrame, continuation) as Waiter<Any?>

            // True only when the queue was empty before this add, so starter runs once per batch
            // of waiters rather than once per waiter.
            val needStart = synchronized(lock) {
                failure?.let {
                    continuation.resumeWithException(it)
                    return@suspendCancellableCoroutine
                }

                val empty = pending.isEmpty()
                pending.add(waiter)
                if (empty) {
                    pendingCount.set(1)
                }
                empty
            }

            continuation.invokeOnCancellation {
                synchronized(lock) {
                    pending.remove(waiter)
                }
            }

            // The first waiter triggers the starter; if it fails, all waiters fail with it
            if (needStart) {
                try {
                    starter()
                } catch (t: Throwable) {
                    synchronized(lock) {
                        if (failure == null) {
                            failure = t

                            for (entry in pending) {
                                entry.continuation.resumeWithException(t)
                            }
                            pending.clear()
                            pendingCount.set(0)
                        }
                    }
                }
            }
        }

}
