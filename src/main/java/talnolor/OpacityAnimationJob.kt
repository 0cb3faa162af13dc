/*
 * Coroutine body that animates the value to 1 when visible or to 0 otherwise along the given
 * curve, and calls onComplete only after animateTo returns.
 */
package talnolor

class OpacityAnimationJob(
    @JvmField val animatable: FloatAnimatable<Float, SingleAxisVector>,
    @JvmField val visible: Boolean,
    @JvmField val animationScope: AnimationCurve,
    @JvmField val onComplete: Function0<Unit>
) : suspend (JobScope) -> Unit {
    override suspend fun invoke(scope: JobScope) {
        val targetValue = if (visible) 1.0f else 0.0f
        animatable.animateTo(targetValue, animationScope)
        onComplete.invoke()
    }
}
