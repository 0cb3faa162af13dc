/*
 * Scrolls by the stored delta through the node's N, within a scroll session at user-input
 * priority.
 */
package talnolor

import androidx.compose.foundation.gestures.l

internal class MouseWheelScrollContinuation(
    private val scrollableNode: l,
    private val delta: Long
) {

    suspend operator fun invoke() {
        scrollableNode.N.scroll(ScrollPriority.UserInput) {
            scrollBy(delta)
        }
    }
}
