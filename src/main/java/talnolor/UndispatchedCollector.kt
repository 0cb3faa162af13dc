package talnolor

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

// Emits values to the downstream collector in the given context without dispatching.
internal class UndispatchedCollector<T>(
    downstream: FlowCollector<T>,
    private val context: CoroutineContext,
) : FlowCollector<T> {
    /**
     * Thread context elements are computed once here, not on every emit.
     */
    private val threadContext = threadContextElements(context)
    /**
     * Holding the lambda avoids allocating a new one for each emitted value.
     */
    private val emitRef: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T): Unit =
        withContextUndispatched(context, value, threadContext, emitRef)
}
