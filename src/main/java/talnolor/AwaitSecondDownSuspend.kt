package talnolor

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange

/**
 * Waits for the next pointer down that is at least the platform double-tap minimum time after the
 * first down; earlier downs are skipped, not returned.
 */
internal suspend fun AwaitPointerEventScope.awaitSecondDown(firstDown: PointerInputChange): PointerInputChange {
    val minUptime = firstDown.uptimeMillis + viewConfiguration.doubleTapMinTimeMillis
    var change: PointerInputChange
    // A down that comes too soon after the first one does not count as the second down
    do {
        change = awaitFirstDown()
    } while (change.uptimeMillis < minUptime)
    return change
}
