/*
 * Builds press and tap handlers and runs a PressDetector with them inside a coroutine scope. Each
 * press first closes any press still held in pressedState as Up, then records a new Down, and
 * later closes that press as Cancel or Up. When a transitProvider is given, it receives every one
 * of these states.
 */
package talnolor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun ScopedStateHolder.`TapPressGestureCoroutine`(
    itemSource: CoroutineScope,
    pressedState: MutableState<PressState.Down?>,
    transitProvider: ExternalTransitProvider?,
    onTapState: MutableState<((Offset) -> Unit)?>
) {
    val onPress: suspend SuspendableAction.(Offset) -> Unit = { offset ->
        itemSource.launch {
            var lastPress = pressedState.value
            if (lastPress != null) {
                val Up = PressState.Up(lastPress)
                if (transitProvider != null) {
                    transitProvider.fetchFor(Up)
                }
                lastPress = null
                pressedState.value = lastPress
            }
            val thisPress = PressState.Down(offset)
            if (transitProvider != null) {
                transitProvider.fetchFor(thisPress)
            }
            pressedState.value = thisPress
        }
        val isCanceled = getIsCanceled()
        itemSource.launch {
            var it = pressedState.value
            if (it != null) {
                // isCanceled was read in the gesture lambda before this coroutine was launched. A
                // canceled gesture yields Cancel and any other yields Up, and the state is cleared
                // in both cases.
                val cancel = if (isCanceled) PressState.Cancel(it) else PressState.Up(it)
                if (transitProvider != null) {
                    transitProvider.fetchFor(cancel)
                    it = null
                    pressedState.value = it
                } else {
                    pressedState.value = null
                }
            }
        }
    }
    // The handler is looked up on every tap, so updates to onTapState take effect, and the cast
    // needs the state to hold a non-null handler.
    val onTap: (Offset) -> Unit = { offset ->
        (onTapState.value as (Offset) -> Unit).invoke(offset)
    }
    val pressDownContext = DensityWrapper(this)
    return coroutineScope {
        PressDetector(this@TapPressGestureCoroutine, onPress, onTap, pressDownContext)
    }
}
