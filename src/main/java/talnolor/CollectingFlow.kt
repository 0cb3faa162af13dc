/*
 * Base for flows whose subclasses also implement ProducerFlow. collect wraps the collector with
 * the caller's coroutine context, then runs the producer.
 */
package talnolor

import kotlin.coroutines.coroutineContext

internal abstract class CollectingFlow<out T> : FlowSource<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // the concrete flow emits through its producer block
            (this as ProducerFlow<T>).producer(safeCollector)
        } finally {
            // Runs in finally, so the wrapper is released even when the producer throws or is
            // cancelled.
            safeCollector.releaseIntercepted()
        }
    }
}
