/*
 * Waits timeoutMillis, then resumes the handler's h with a
 * PointerEventTimeoutCancellationException carrying that timeout.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PointerEventTimeout(
    private val timeoutMillis: Long,
    private val continuation: SuspendingPointerInputModifierNodeImpl.PointerEventHandlerCoroutine<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The two delays add up to exactly timeoutMillis.
        delay(timeoutMillis - 1L)
        delay(1L)
        // When h is null, nothing is resumed.
        continuation.h?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(timeoutMillis)))
    }
}
