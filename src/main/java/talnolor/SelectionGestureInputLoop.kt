/*
 * For each gesture, reads one pointer event and routes it either to handleChanges with the shared
 * history or to handleSelection.
 */
package talnolor

class SelectionGestureInputLoop(
    private val gestureState: GestureState,
    private val selectionManager: TimerCallback
) : suspend (GestureInputScope) -> Unit {
    override suspend fun invoke(inputScope: GestureInputScope) {
        // Created once per invocation, so every gesture in this loop shares the same history.
        val history = HistoryBuffer(inputScope.configuration)
        inputScope.awaitEachGesture {
            val event = awaitPointerEvent(this)
            // Flag bits 0x21 select the pressed-button gestures that go to the change handler
            if (hasPress(event) && (event.flags and 33) != 0 && event.changes.all { it.isDown }) {
                handleChanges(this, gestureState, history, event)
            } else if (!hasPress(event)) {
                handleSelection(this, selectionManager, event)
            }
        }
    }
}
