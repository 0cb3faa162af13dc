/*
 * Forwards every value from the source flow to the collector, except nulls, which are dropped
 * without any signal.
 */
package talnolor

internal class NonNullFlow(private val source: FlowSource<*>) : FlowSource<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(object : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                if (value != null) {
                    collector.emit(value)
                }
            }
        })
    }
}
