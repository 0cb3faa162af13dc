/*
 * Emits each list item in order to the collector, starting again from the first item on every
 * collection.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FlowFromIterable<T>(val items: List<T>) : Flow<T> {
    override suspend fun collect(sink: FlowCollector<T>) {
        for (item in items) {
            sink.emit(item)
        }
    }
}
