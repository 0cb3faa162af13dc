/*
 * Suspends until the next Choreographer frame, then runs onFrame with the frame time. If the
 * active UiDispatcher drives the same Choreographer, the waiter joins that dispatcher's shared
 * callback list; otherwise it posts its own frame callback.
 */
package talnolor

import android.view.Choreographer
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext

class FrameClock2(
    private val choreographer: Choreographer,
    private val dispatcher: UiDispatcher?,
) : FrameClock {

    override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
        // An explicitly passed dispatcher wins; otherwise the coroutine's interceptor is used, but
        // only if it is a UiDispatcher.
        val currentDisptacher = dispatcher ?: coroutineContext[ContinuationInterceptor] as? UiDispatcher
        return suspendCancellableCoroutine { continuation ->
            val callback = FrameResumeCallback(continuation, this, onFrame)
            if (currentDisptacher == null || currentDisptacher.choreographer != choreographer) {
                choreographer.postFrameCallback(callback)
                continuation.invokeOnCancellation(ChoreographerCallbackRemover(this, callback))
            } else {
                // Queue on the dispatcher, which posts a single frame callback for all waiters
                synchronized(currentDisptacher.lock) {
                    currentDisptacher.frameCallbacks += callback
                    // frameScheduled is read and set under the lock, so the dispatcher posts only
                    // one dispatchCallback however many waiters queue before the frame.
                    if (!currentDisptacher.frameScheduled) {
                        currentDisptacher.frameScheduled = true
                        currentDisptacher.choreographer.postFrameCallback(currentDisptacher.dispatchCallback)
                    }
                }
                // On cancellation the queued callback is taken back out of the dispatcher's list.
                continuation.invokeOnCancellation(DispatcherCallbackRemover(currentDisptacher, callback))
            }
        }
    }
}
