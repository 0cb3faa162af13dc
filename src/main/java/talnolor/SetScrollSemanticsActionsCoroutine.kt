/*
 * The suspending invoke passes the scrollable node's N and the offset's packed value on, returning
 * that call's result.
 */
package talnolor

import androidx.compose.foundation.gestures.ScrollableNode

// Semantics scroll action of a ScrollableNode
class SetScrollSemanticsActionsCoroutine(val scrollableNode: ScrollableNode) {
    suspend operator fun invoke(offset: PackedOffset) =
        androidx.compose.foundation.gestures.i.a(scrollableNode.N, offset.packedValue)
}
