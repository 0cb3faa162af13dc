package talnolor

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Waits for the first down event, notifies the observer and then suspends until that pointer is no longer pressed.
 */
suspend fun awaitPreDragGesture(pointerInputScope: AwaitPointerEventScope, observer: TimerCallback) {
    // The position of the first down is reported through onPause; the release is reported through
    // onStart.
    val down = pointerInputScope.awaitFirstDown()
    val downPosition = down.position

    observer.onPause()

    var up = pointerInputScope.awaitPointerEvent(PointerEventPass.Main)
    // Loops only while an event reports the same pointer still pressed. An event without that
    // pointer also ends the wait.
    while (up.changes.any { it.id == down.id && it.pressed }) {
        up = pointerInputScope.awaitPointerEvent(PointerEventPass.Main)
    }
    observer.onStart()
}
