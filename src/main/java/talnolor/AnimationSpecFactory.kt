/*
 * Picks the float animation spec for a Boolean transition segment: going from false to true gets a
 * 150 ms tween after a 100 ms delay, and every other segment gets a plain 100 ms tween.
 */
package talnolor

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal val AnimationSpecFactory: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    if (false isTransitioningTo true)
        tween(durationMillis = 150, delayMillis = 100, easing = MotionTokens.defaultSpring)
    else tween(durationMillis = 100, easing = MotionTokens.defaultSpring)
}
