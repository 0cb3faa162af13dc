package talnolor

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.jvm.internal.Ref

/**
 * Consumes pointer events until the gesture ends. [currentDown] follows the pointer that is
 * still pressed, and [longPress] holds the change that counts as the long press.
 */
internal suspend fun AwaitPointerEventScope.awaitLongPressSuspend(
    currentDown: Ref.ObjectRef<PointerInputChange>,
    longPress: Ref.ObjectRef<PointerInputChange?>
) {
    var finished = false
    while (!finished) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // Each pass waits for a Main event, then for the Final pass of the next event, so every
        // loop round reads two events.
        if (event.changes.all { isPointerUpOrOutside(it) }) finished = true
        if (event.changes.any { it.isConsumed || isMovedOutOfBounds(it, size, extendedTouchPadding) }) finished = true

        // Another handler may have consumed the change during the final pass
        val consumeCheck = awaitPointerEvent(PointerEventPass.Final)
        // A change consumed by another handler before the Final pass ends the wait, because that
        // handler has claimed the gesture.
        if (consumeCheck.changes.any { it.isConsumed }) finished = true

        // When the tracked pointer is lifted while others are still down, tracking moves to
        // another pointer instead of ending.
        if (isPointerUp(event, currentDown.element.id)) {
            // The tracked pointer was lifted: continue with another pressed pointer if there is one
            val newPressed = event.changes.firstOrNull { it.pressed }
            if (newPressed != null) {
                currentDown.element = newPressed
                longPress.element = newPressed
            } else {
                finished = true
            }
        } else {
            // This becomes null when the tracked pointer is absent from the event.
            longPress.element = event.changes.firstOrNull { it.id == currentDown.element.id }
        }
    }
}
