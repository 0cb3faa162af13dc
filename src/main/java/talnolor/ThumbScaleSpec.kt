package talnolor

import androidx.compose.runtime.Composable

internal val ThumbScaleSpec: @Composable Transition.Segment<ToggleableState>.() -> FiniteAnimationSpec<Float> = {
    when {
        // The check draws in over 100 ms from Off. Towards Off it vanishes after 100 ms, matching
        // the Off colour fade.
        initialState == ToggleableState.Off -> tween(100)
        targetState == ToggleableState.Off -> SnapSpec(100)
        else -> spring()
    }
}
