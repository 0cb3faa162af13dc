/*
 * Suspends, then resumes the caller with the given exception from the Default dispatcher, so the
 * exception is thrown only after a real suspension.
 */
package talnolor

import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers

object SuspendThrowHelper {
    suspend fun suspendAndThrow(e: Exception) {
        suspendCoroutine<Unit> { continuation ->
            Dispatchers.Default.dispatch(continuation.context, Runnable {
                val result = Result.failure<Unit>(e)
                continuation.resumeWith(result)
            })
        }
    }
}
