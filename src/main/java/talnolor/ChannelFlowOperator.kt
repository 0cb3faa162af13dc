package talnolor

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Flow operator that can collect its upstream directly in the collector's coroutine instead of
 * always going through a channel.
 */
public abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    onBufferOverflow: BufferOverflow,
    context: CoroutineContext,
    @JvmField public val upstream: FlowSource<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    final override suspend fun collect(collector: FlowCollector<T>) {
        // -3 requests an optional channel, so the upstream may be collected without one
        if (capacity == -3) {
            val collectContext = coroutineContext
            // compute resulting collect context
            val newContext = if (!context.fold(false, CopyableElementCheck())) {
                collectContext + context
            } else {
                foldCopies(collectContext, context, false)
            }
            // #1: If the resulting context happens to be the same as this flow collect context,
            // then we can just invoke the delegate flow directly
            if (newContext == collectContext) {
                collectTo(collector)
                return
            }
            // #2: Same dispatcher: invoke the delegate flow in the resulting context without dispatching
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val emitContext = coroutineContext
                // Sending and no-op collectors are passed through unwrapped, because they do not
                // need their emissions moved back to the emitter's context.
                val ucc = if (collector !is SendingCollector<*> && collector !is NopCollector) {
                    UndispatchedContextCollector(collector, emitContext)
                } else {
                    collector
                }
                // Switches to newContext without a dispatch, so only the thread context elements
                // change and ordering relative to the caller is kept.
                withContextUndispatched(newContext, ucc, threadContextElements(newContext)) { collectTo(it) }
                return
            }
        }
        // #3: Fallback to default implementation
        super.collect(collector)
    }

    /**
     * Channel path: upstream values are sent into the producer scope.
     */
    final override suspend fun produce(scope: ProducerScope<T>): Unit = collectTo(SendingCollector(scope))

    public abstract suspend fun collectTo(scope: FlowCollector<T>)

    final override fun toString(): String = "$upstream -> ${super.toString()}"
}
