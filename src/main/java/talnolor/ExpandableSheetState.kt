/*
 * Holds a sheet's offset, three animation tracks and Compose-observed expanded and visible flags;
 * settle moves it through a start step, a wait and an end step.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

class ExpandableSheetState(
    var currentValue: Offset,
    val threshold: Float,
    val dismissible: Boolean,
) {
    var lastOffset: Float? = null
    var anchor: Offset? = null
    val xAnimation = Animatable(0f)
    val yAnimation = Animatable(0f)
    val zAnimation = Animatable(0f)


    val dragChannel = CompletableDeferred<Unit>()


    var _isExpanded by mutableStateOf(false)

    var _isVisible by mutableStateOf(false)

    /**
     * Runs the start step, marks the sheet expanded, then suspends until dragChannel is completed
     * elsewhere before the end step; a deferred completes only once, so later calls skip the wait.
     */
    suspend fun settle() {
        coroutineScope {
            runSettleStart(this@ExpandableSheetState)
        }
        _isExpanded = true
        // Suspends until the deferred is completed elsewhere
        dragChannel.await()
        coroutineScope {
            runSettleEnd(this@ExpandableSheetState)
        }
    }
}
