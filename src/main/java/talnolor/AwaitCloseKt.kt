package talnolor

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the channel of this producer is closed and then invokes [block],
 * also when the waiting coroutine fails or is cancelled.
 *
 * Must be called from the producer's own coroutine.
 */
suspend fun ProducerScope<*>.awaitClose2(block: () -> Unit) {
    // Waiting is allowed only in the producer's own coroutine, whose Job is this scope.
    check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose {
                cont.resume(Unit)
            }
        }
    } finally {
        // In finally, so block also runs when cancellation or failure ends the wait instead of a
        // close.
        block()
    }
}
