/*
 * Passes upstream elements on but drops any element equal to the one just emitted, so only
 * consecutive repeats are removed.
 */
package talnolor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DistinctFlow<T>(val upstream: Flow<T>) : Flow<T> {
    override suspend fun collect(sink: FlowCollector<T>) {
        // Starts at a marker rather than null, so a first null element still passes. This state is
        // reset on every collect call.
        var last: Any? = Uninitialized
        upstream.collect(object : FlowCollector<T> {
            override suspend fun emit(element: T) {
                val previous = last
                if (previous !== Uninitialized && previous == element) return
                last = element
                sink.emit(element)
            }
        })
    }
}
