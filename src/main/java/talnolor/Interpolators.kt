/*
 * Supplies scroll snap behaviours and uses a damped one on leanback devices. leanbackLazy wraps
 * LeanbackCheck, which reads the current context. When the package manager reports
 * FEATURE_LEANBACK it returns the shared dampedInterpolator, and otherwise it returns
 * ScrollSnapBehavior.defaults. The damped behaviour animates with a 125 ms tween.
 */
package talnolor

import android.content.pm.PackageManager
import androidx.compose.ui.platform.LocalContext
import kotlin.math.absoluteValue

object Interpolators {
    @JvmField
    val leanbackLazy = LazyValueCell(LeanbackCheck)

    // Chooses the TV behaviour on devices that report the leanback feature
    private object LeanbackCheck : (LocalAccessorScope) -> ScrollSnapBehavior {
        override fun invoke(scope: LocalAccessorScope): ScrollSnapBehavior {
            val context = scope.currentValue(LocalContext)
            return when {
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) ->
                    dampedInterpolator
                else -> ScrollSnapBehavior.defaults
            }
        }

    }

    private class DampedInterpolator : ScrollSnapBehavior {
        val animationSpec = AnimSpecs.tween<Float>(
            durationMillis = 125,
            easing = CubicEasing(.25f, 0.1f, 0.25f),
        )

        /**
         * diff always equals the absolute velocity, and with an outer ratio of 0, adjustedBound is
         * 0.3 * bound. For example, with bound 50 and velocity 20, the check 35 < 20 fails, so it
         * returns current - 15. With velocity 40, 35 < 40 and 40 <= 50 both hold, so it returns
         * current - 10.
         */
        override fun snapOffset(current: Float, velocity: Float, bound: Float): Float {
            val newPos = current + velocity
            val diff = (newPos - current).absoluteValue
            val adjustedBound = bound * tvInnerDampingRatio - tvOuterDampingRatio * diff
            val newDiff = when {
                diff <= bound && bound - adjustedBound < diff -> bound - diff
                else -> adjustedBound
            }
            return current - newDiff
        }

        override fun createFloatSpec(): AnimSpec<Float> = animationSpec
    }

    @JvmField
    val dampedInterpolator: ScrollSnapBehavior = DampedInterpolator()

    private const val tvInnerDampingRatio = 0.3f
    private const val tvOuterDampingRatio = 0f
}
