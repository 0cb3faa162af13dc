/*
 * Runs a drag block under the draggable state's scroll mutex at user-input priority, so a running
 * mutation of equal or lower priority is cancelled first.
 */
package talnolor

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DefaultDraggableState
import androidx.compose.foundation.gestures.DragScope
import kotlinx.coroutines.CoroutineScope

class DraggableDragCoroutine(
    private val state: DefaultDraggableState,
    private val block: androidx.compose.foundation.gestures.g,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The block is cast to the suspend DragScope receiver form that mutateWith expects, with
        // state.dragScope as its receiver.
        @Suppress("UNCHECKED_CAST")
        state.scrollMutex.mutateWith(
            state.dragScope,
            MutatePriority.UserInput,
            block as suspend DragScope.() -> Unit
        )
    }
}
