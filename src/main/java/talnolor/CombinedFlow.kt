/*
 * Combines the source flows through FlowCombiner, supplying a latest-value array factory and a
 * collector that emits the first non-null sort mode.
 */
package talnolor

class CombinedFlow(
    private val flows: Array<FlowSource<*>>
) : FlowSource<SortMode?> {
    override suspend fun collect(collector: FlowCollector<SortMode?>) {
        val sources = flows
        FlowCombiner.combine(
            collector,
            CombinedFlowArrayFactory(sources),
            CombinedFlowCollector(),
            sources
        )
    }
}
