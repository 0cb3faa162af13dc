/*
 * Consumes a pointer event when the filter matches the event's pointer id against the stored
 * bounds.
 */
package talnolor

class PredicateRemovalLambda(
    val predicate: BoundsFilter,
    val bounds: TransformerFactory,
) : (PointerEvent) -> Unit {
    override fun invoke(event: PointerEvent) {
        val pointerId = event.pointerId
        if (predicate.matches(pointerId, bounds)) {
            event.consume()
        }
    }
}
