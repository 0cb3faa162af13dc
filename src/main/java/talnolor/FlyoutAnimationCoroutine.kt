/*
 * Animates a float value to a target offset as a coroutine body, then reports the remaining
 * whole-number distance to a callback.
 */
package talnolor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope

final class FlyoutAnimationCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>, private val offset: Float, private val callback: (Int) -> Unit, private val layoutInfo: IntValueProperty
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(offset)
        // Runs only after animateTo returns. For example, an intValue of 300 and a final value of
        // 120.4 pass 180 to the callback.
        callback(layoutInfo.intValue - animatable.value.roundToInt())
    }
}
