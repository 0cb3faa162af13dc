/*
 * Copies the animation holder's current alpha value onto each target it is invoked with.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class AlphaUpdateLambda(
    val animationHolder: FadeAnimations.AnimationHolder,
) : Lambda<Unit>(1), Function1<AlphaTarget, Unit> {

    override fun invoke(target: AlphaTarget) {
        target.alpha = animationHolder.alpha.value
    }
}
