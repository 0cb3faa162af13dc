/*
 * Keeps interactions holding the press and drag starts that have not yet ended.
 */
package talnolor

internal class InteractionCollectorAdapter<T>(
    private val interactions: ChildList<InteractionEvent>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Start events are added, while release, cancel and end events remove the start event they
        // refer to. Any other value is ignored.
        when (value) {
            is PressEvent.Pressed -> interactions.add(value)
            is PressEvent.Released -> interactions.remove(value.press)
            is PressEvent.Canceled -> interactions.remove(value.press)
            is DragStarted -> interactions.add(value)
            is OwnerBinding -> interactions.remove(value.owner)
            is DragCanceled -> interactions.remove(value.start)
        }
    }
}
