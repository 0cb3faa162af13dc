package talnolor

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

// Animates every transition segment over 150 ms.
val tweenTransitionSpec: @Composable Transition.Segment<*>.() -> FiniteAnimationSpec<Float> = {
    tween(150)
}
