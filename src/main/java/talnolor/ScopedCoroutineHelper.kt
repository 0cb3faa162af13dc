/*
 * Runs a suspend block with a thread context installed only for its synchronous start, wrapping
 * the continuation so that later resumptions carry the given context.
 */
package talnolor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal object ScopedCoroutineHelper {
    // Starts the block undispatched with a continuation bound to the given context
    suspend fun<T, V> withScopedContext( context: CoroutineContext, value: V, oldState: Any?, invokeSuspend: suspend (V) -> T) : T =
        suspendCoroutineUninterceptedOrReturn { completion ->
            val state = updateThreadContext(context, oldState)
            val result = try {
                invokeSuspend.startCoroutineUninterceptedOrReturn(value, ContextContinuation(completion, context))
            } finally {
                // Restoring in finally undoes the thread context even when the block throws before
                // its first suspension.
                restoreThreadContext(context, state)
            }
            // On suspension the caller's completion goes to probeCoroutineSuspended before the
            // suspended marker is returned.
            if (result === COROUTINE_SUSPENDED) {
                probeCoroutineSuspended(completion)
            }
            result
        }
}
