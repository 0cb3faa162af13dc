package talnolor

import androidx.compose.runtime.Composable

internal val ThumbOffsetSpec: @Composable Transition.Segment<ToggleableState>.() -> FiniteAnimationSpec<Float> = {
    when {
        // Leaving Off snaps at once. Entering Off snaps only after 100 ms, so the shape holds
        // while the colours fade.
        initialState == ToggleableState.Off -> SnapSpec(0)
        targetState == ToggleableState.Off -> SnapSpec(100)
        else -> tween(100)
    }
}
