/*
 * Combines the given flows through FlowCombiner and, on each callback, emits the transform of the
 * first three values it supplies.
 */
package talnolor

class CombinedFlow2(val flows: Array<FlowSource<Any>>, val transform: suspend (Any?, Any?, Any?) -> Any) :
    FlowSource<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        FlowCombiner.combine(
            collector,
            NullSupplier.INSTANCE,
            { flowCollector: FlowCollector<Any>, values: Array<Any?> -> flowCollector.emit(transform(values[0], values[1], values[2])) },
            flows
        )
    }
}
