/*
 * Times how much of the check is drawn when the toggle state changes.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.ui.state.ToggleableState

internal val ThumbScaleSpec: @Composable Transition.Segment<ToggleableState>.() -> FiniteAnimationSpec<Float> = {
    when {
        // Leaving Off draws the check in over 100 ms. Entering Off keeps it for 100 ms and then
        // snaps it away, which matches the 100 ms colour fade. A change between On and
        // Indeterminate uses a default spring.
        initialState == ToggleableState.Off -> tween(100)
        targetState == ToggleableState.Off -> SnapSpec(100)
        else -> spring()
    }
}
