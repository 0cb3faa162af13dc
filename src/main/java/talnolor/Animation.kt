/*
 * Ties value animations to composition: rememberAnimation keeps one registry per call site and
 * runs its animations on every composition, while animate registers a remembered animation there
 * for as long as it stays composed. floatAnimation is animate for Float values starting at 0.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember

@Composable
fun floatAnimation(
    transition: ListenerRegistry2,
    targetValue: Float,
    spec: ThrottledFlow
): ListenerRegistry2.Animation {
    return animate(
        transition,
        0f,
        targetValue,
        Float.converter,
        spec,
        "FloatAnimation"
    )
}

@Composable
fun animate(
    transition: ListenerRegistry2,
    initialValue: Number,
    targetValue: Number,
    converter: TwoWayConverter,
    spec: ThrottledFlow,
    label: String
): ListenerRegistry2.Animation {
    // Created only once, so later argument changes reach it only through updateValues below.
    val animation = remember { talnolor.Animation(initialValue, targetValue, converter, spec) }
    // Keeps the running animation in sync with the latest values after every composition
    SideEffect {
        animation.updateValues(initialValue, targetValue, spec)
    }
    DisposableEffect(animation) {
        transition.addAnimation(animation)
        onDispose { transition.removeAnimation(animation) }
    }
    return animation
}

@Composable
fun rememberAnimation(): ListenerRegistry2 {
    val transition = remember { ListenerRegistry2() }
    transition.runAnimations()
    return transition
}
