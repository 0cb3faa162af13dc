/*
 * Animates an Animatable toward each value received from a channel: collect suspends until the
 * channel closes, launching one coroutine per target in the given scope, and each coroutine
 * reports the reached value through the current onEnd callback.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class AnimateValueCollector<T, V : AnimationVector>(
    private val targetFlow: Channel<T>,
    private val animatable: Animatable<T, V>,
    private val animationSpec: State<AnimationSpec<T>>,
    private val onEnd: State<((T) -> Unit)?>
) {

    suspend fun collect(scope: CoroutineScope) {
        for (target in targetFlow) {
            // prefer a newer target that is already queued
            val snapshot = targetFlow.tryReceive().getOrNull() ?: target
            scope.launch {
                // nothing to do if this is already the target being animated to
                if (snapshot == animatable.targetValue) {
                    return@launch
                }

                animatable.animateTo(snapshot, animationSpec.value)
                onEnd.value?.invoke(animatable.value)
            }
        }
    }
}
