/*
 * Composable helpers that animate a dp or float target and return a State that follows it. Both
 * wrap animateInternal, which remembers one AnimatedValueHolder per call site. A SideEffect sends
 * each target into a conflated channel, and a LaunchedEffect loop animates toward the newest
 * target, cancelling the job that was running before. If a threshold is given, it replaces the
 * visibility threshold of a spring spec. The State returned is the holder's current value while
 * animationState holds null.
 */
package talnolor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Passes no threshold and no finished listener, so the spec given here is used unchanged.
 */
@Composable
public fun animateDp(
    targetValue: Float,
    animationSpec: FiniteAnimSpec<DpValue>
): State<DpValue> = animateInternal(
    DpValue(targetValue),
    VectorConverters.dpConverter,
    animationSpec,
    null,
    "DpAnimation",
    null
)

@Composable
public fun animateFloat(
    targetValue: Float,
    animationSpec: FiniteAnimSpec<Float>
): State<Float> {
    // the shared default spring is swapped for one with a threshold of 0.01
    val spec: AnimSpec<Float> = if (animationSpec === defaultSpring) {
        // Keyed on a constant, so the replacement spring is built once per call site and stays the
        // same instance across recompositions.
        remember(0.01f) { AnimSpecs.spring(visibilityThreshold = 0.01f) }
    } else {
        animationSpec
    }
    return animateInternal(
        targetValue,
        VectorConverters.floatConverter,
        spec,
        0.01f,
        "FloatAnimation",
        null
    )
}

/**
 * animateFloat compares against this instance with ===, so any other spring, even one with the
 * same settings, passes through unchanged.
 */
public val defaultSpring: SpringAnimSpec<Float> = AnimSpecs.spring<Float>()

@Composable
public fun <T, V> animateInternal(
    targetValue: T,
    typeConverter: TypeConverter2<T, V>,
    animationSpec: AnimSpec<T>,
    targetThreshold: Float? = null,
    label: String,
    finishedListener: ((T) -> Unit)?
): State<T> {
    val animationState = remember { mutableStateOf<State<T>?>(null) }
    // Has no keys, so the start value, converter and threshold come only from the first
    // composition; later targets reach it through the channel.
    val holder = remember {
        AnimatedValueHolder(targetValue, typeConverter, targetThreshold)
    }
    val listener = rememberUpdatedState(finishedListener)

    var spec = animationSpec
    if (targetThreshold != null && animationSpec is SpringAnimSpec<*>) {
        if (animationSpec.visibilityThreshold != targetThreshold) {
            @Suppress("UNCHECKED_CAST")
            spec = SpringAnimSpec(
                animationSpec.dampingRatio,
                animationSpec.stiffness,
                targetThreshold
            ) as AnimSpec<T>
        }
    }
    val animSpec = rememberUpdatedState(spec)

    // CONFLATED keeps only the newest unread target, so several quick targets collapse into the
    // last one.
    val channel = remember { Channel<T>(Channel.CONFLATED) }
    // Runs after every successful composition, so the target is sent again even when unchanged;
    // trySend does not suspend on a conflated channel.
    SideEffect { channel.trySend(targetValue) }
    LaunchedEffect(channel) {
        var job: Job? = null
        for (target in channel) {
            // Only one animateTo runs at a time, and the listener is invoked only once animateTo
            // returns.
            job?.cancel()
            job = launch {
                holder.animateTo(target, animSpec.value)
                listener.value?.invoke(holder.current.value)
            }
        }
    }
    return animationState.value ?: holder.current
}
