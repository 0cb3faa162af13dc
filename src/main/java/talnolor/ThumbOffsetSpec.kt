/*
 * Times the check's bend animation between toggle states.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.ui.state.ToggleableState

internal val ThumbOffsetSpec: @Composable Transition.Segment<ToggleableState>.() -> FiniteAnimationSpec<Float> = {
    when {
        // SnapSpec takes a delay in milliseconds. Leaving Off snaps at once, entering Off snaps
        // after 100 ms, and a change between On and Indeterminate glides over 100 ms.
        initialState == ToggleableState.Off -> SnapSpec(0)
        targetState == ToggleableState.Off -> SnapSpec(100)
        else -> tween(100)
    }
}
