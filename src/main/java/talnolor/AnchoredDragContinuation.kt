package talnolor

import androidx.compose.foundation.gestures.g

class AnchoredDragContinuation(
    private val state: GestureDragHandler,
    private val dragBlock: g,
) {
    // Both arguments are ignored; the block always runs on the state's drag scope.
    suspend operator fun invoke(scope: GestureScope, anchors: DragAnchors) {
        // The scope and anchors arguments are not used; the block always receives the state's
        // delta listener.
        dragBlock.invoke(state.deltaListener)
    }
}
