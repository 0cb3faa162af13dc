/*
 * Loops while the scope is active, waiting one frame per pass, then re-reads the layout's screen
 * location into its shared coordinate array and calls j when either coordinate moved.
 */
package talnolor

import androidx.compose.ui.window.PopupLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext

class PopupPositionObserver(private val layout: PopupLayout) {

    // Waits for a frame, then updates the popup when its location on screen has changed
    suspend fun CoroutineScope.observePosition() {
        while (isScopeActive) {
            val onFrame: (Long) -> Unit = {}
            // If the context carries an infinite-operation policy, the frame wait runs inside it;
            // otherwise the frame clock is awaited directly.
            val policy = currentCoroutineContext()[InfiniteOperationPolicy.Key]
            if (policy == null) {
                frameClockOf(currentCoroutineContext()).withFrameNanos(onFrame)
            } else {
                policy.onInfiniteOperation {
                    frameClockOf(currentCoroutineContext()).withFrameNanos(onFrame)
                }
            }
            val globalPosition = layout.J
            // The old coordinates are copied out first because the next call overwrites this same
            // array in place.
            val currentX = globalPosition[0]
            val currentY = globalPosition[1]
            layout.u.getLocationOnScreen(globalPosition)
            if (currentX != globalPosition[0] || currentY != globalPosition[1]) {
                layout.j()
            }
        }
    }
}
