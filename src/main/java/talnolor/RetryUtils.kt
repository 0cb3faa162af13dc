/*
 * retryWithCatch runs the block in a new coroutine scope and ends normally when a RetryException
 * escapes. emitScaled moves the state to its target at default priority through a scale-aware
 * emitter.
 */
package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun retryWithCatch(provider: () -> Any, block: suspend CoroutineScope.() -> Unit) {
    try {
        coroutineScope(RestartableCoroutine(provider, block))
    } catch (e: RetryException) {
        // ignored
    }
}

suspend fun emitScaled(state: TargetState, target: Any?, scale: Float) {
    val emitter = ScaledEmitter(state, scale)
    state.moveTo(target, MutationPriority.Default, emitter)
}
