/*
 * Runs the animatable to its target, then stores its final value as the flyout offset and marks
 * the flyout visible.
 */
package talnolor

class FlyoutVisibilityAnimation(
    val animatable: FloatAnimatable<Float, AnimationSpec2>,
    val flyoutState: FlyoutState3,
    val visibleState: MutableState<Boolean>,
) : suspend (LaunchScope, PackedOffset) -> Unit {
    override suspend fun invoke(scope: LaunchScope, offset: PackedOffset) {
        animatable.animateToTarget()
        val floatValue = (animatable.value as Number).toFloat()
        flyoutState.setOffset(floatValue)
        visibleState.value = true
    }
}
