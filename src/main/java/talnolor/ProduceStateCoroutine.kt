package talnolor

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * A thin wrapper around producer that calls it with a scope holding the state and the coroutine context.
 */
class ProduceStateCoroutine<T>(
    private val producer: suspend ProduceStateScope<T>.() -> Unit,
    private val state: MutableState<T>
) {
    /**
     * Each run builds a fresh scope from the caller's coroutine context, so producer emissions
     * follow that scope's cancellation.
     */
    suspend fun run(scope: CoroutineScope) =
        producer(ProduceStateScopeImpl(state, scope.coroutineContext))
}
