/*
 * Builds the drag-to-scroll modifier for a scrollbar as a composable lambda that drives the
 * Composer directly. Inside one replace group it remembers three slots in a fixed order: a delta
 * handler for the ScrollbarState, a ScrollableState that forwards deltas to that handler, and a
 * ScrollbarScrollableState wrapping both. It passes the last of these to Modifier.scrollable.
 */
package talnolor

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

class ScrollableLambda(
    private val state: ScrollbarState,
    private val isScrollEnabled: Boolean,
    private val interactionSource: MutableInteractionSource?
) : (Modifier, Composer, Int) -> Modifier {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // This call must pair with endReplaceGroup. The remembered slots below are matched by call
        // order, so reordering or skipping a rememberedValue call would hand back the wrong stored
        // object.
        composer.startReplaceGroup(805428266)
        val isRtl = composer.consume(LocalLayoutDirection) == LayoutDirection.Rtl
        // Only a horizontal bar in a right-to-left layout keeps the normal direction. A vertical
        // bar in either direction is reversed, and so is a horizontal bar in a left-to-right
        // layout.
        val reverseDirection = state.orientation.value == Orientation.Vertical || !isRtl

        val stateChanged = composer.changed(state)
        var onDelta = composer.rememberedValue()
        if (stateChanged || onDelta === Composer.Empty) {
            onDelta = ScrollDeltaLambda(state)
            composer.updateRememberedValue(onDelta)
        }
        @Suppress("UNCHECKED_CAST")
        val onDeltaState = updatedStateOf(onDelta as (Float) -> Float, composer)

        var scrollableState = composer.rememberedValue()
        if (scrollableState === Composer.Empty) {
            scrollableState = ScrollableState { onDeltaState.value(it) }
            composer.updateRememberedValue(scrollableState)
        }
        scrollableState as ScrollableState

        val scrollableChanged = composer.changed(scrollableState) or composer.changed(state)
        var barScrollableState = composer.rememberedValue()
        if (scrollableChanged || barScrollableState === Composer.Empty) {
            barScrollableState = ScrollbarScrollableState(scrollableState, state)
            composer.updateRememberedValue(barScrollableState)
        }

        // Dragging is enabled only when isScrollEnabled is true and scrollRange is not zero.
        val result = Modifier.scrollable(
            state = barScrollableState as ScrollbarScrollableState,
            orientation = state.orientation.value,
            overscrollEffect = null,
            enabled = isScrollEnabled && state.scrollRange.floatValue != 0f,
            reverseDirection = reverseDirection,
            flingBehavior = null,
            interactionSource = interactionSource,
            bringIntoViewSpec = null
        )
        composer.endReplaceGroup()
        return result
    }
}
