/*
 * Shows a pressed indication for a tap, holding it back briefly when an ancestor scrolls or asks
 * for delayed press state. The invoke operator launches DelayedPressJob, which emits a Press and
 * stores it in the clickable node's pressInteraction, and meanwhile waits for the pointer to lift.
 * After that, the node's stored press and whether the job finished decide which interactions are
 * emitted, and the stored press is always cleared.
 */
package talnolor

import android.view.ViewGroup
import android.view.ViewParent
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.requireView
import androidx.compose.ui.node.traverseAncestors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ClickablePressCoroutine(
    private val node: PressGestureScope,
    private val pressPosition: Offset,
    private val pressHandler: MutableInteractionSource,
    private val clickableNode: AbstractClickableNode
) {
    /**
     * Must be called from a press gesture, since it suspends in tryAwaitRelease on node until the
     * pointer lifts or the gesture is cancelled.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val job = coroutineScope.launch {
            DelayedPressJob(clickableNode, pressPosition, pressHandler).run()
        }

        // True means the pointer was released normally, false means the gesture was cancelled.
        val result = node.tryAwaitRelease()

        // The job has finished, so its Press may already be stored; close it with Release on lift
        // or Cancel on abort.
        if (!job.isActive) {
            val current = clickableNode.pressInteraction
            if (current != null) {
                val press = if (result) {
                    PressInteraction.Release(current)
                } else {
                    PressInteraction.Cancel(current)
                }
                pressHandler.emit(press)
            }
            clickableNode.pressInteraction = null
        } else {
            // The press is still in its delay, so cancel and wait for the job to end; this ensures
            // its Press is not emitted after this point. A quick tap then gets a Press immediately
            // followed by Release, and a cancelled gesture emits nothing.
            job.cancelAndJoin()
            if (result) {
                val press = PressInteraction.Press(pressPosition)
                val release = PressInteraction.Release(press)
                pressHandler.emit(press)
                pressHandler.emit(release)
                clickableNode.pressInteraction = null
            } else {
                clickableNode.pressInteraction = null
            }
        }
    }

    class DelayedPressJob(
        private val interaction: AbstractClickableNode,
        private val pressPosition: Offset,
        private val pressHandler: MutableInteractionSource
    ) {
        suspend fun run() {
            var ancestorHandledTouchEvent = false

            // Delay the press if an enabled scrollable container is among the ancestors
            interaction.traverseAncestors(ScrollableContainerNode.TraverseKey) { node ->
                ancestorHandledTouchEvent =
                    ancestorHandledTouchEvent || (node as ScrollableContainerNode).enabled
                // Returning false stops the traversal at the first enabled scrollable container,
                // since one is enough to delay the press.
                !ancestorHandledTouchEvent
            }

            if (!ancestorHandledTouchEvent) {
                // Without a scrollable Compose ancestor, walk the Android View parents until the
                // chain ends or a parent is not a ViewGroup.
                var parent: ViewParent? = interaction.requireView().parent

                while (parent != null && parent is ViewGroup) {
                    if (parent.shouldDelayChildPressedState()) {
                        ancestorHandledTouchEvent = true
                        break
                    }
                    parent = parent.parent
                }
            }

            if (ancestorHandledTouchEvent) {
                // Waiting gives an ancestor time to take the gesture as a scroll; if it does,
                // invoke cancels this job before any Press is emitted.
                delay(TapIndicationDelay)
            }

            val press = PressInteraction.Press(pressPosition)
            pressHandler.emit(press)
            // Stored so that invoke can later pair this exact Press with its Release or Cancel.
            interaction.pressInteraction = press
        }
    }
}
