/*
 * Suspends while collecting the source flow, routing every emitted value into interactions through
 * InteractionCollectorAdapter.
 */
package talnolor

class InteractionCollector(
    private val source: ExternalTransitProvider,
    private val interactions: ChildList<InteractionEvent>
) {
    suspend fun collect() {
        source.flow().collect(InteractionCollectorAdapter(interactions))
    }
}
