/*
 * Wraps a suspending transform as a flow step: each incoming value is transformed and the result
 * is emitted to the given collector.
 */
package talnolor

import kotlinx.coroutines.flow.FlowCollector

public class MapLatestSuspendLambda(
    @JvmField val transform: suspend (Any?) -> Any?
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        collector.emit(transform(value))
    }
}
