/*
 * Adapts a frame callback to applyAnimationFrame. It reads the play time from its argument, then
 * advances the animation held in the shared reference with the fixed scale, converter and target,
 * and reports each frame to onEachFrame.
 */
package talnolor

import kotlin.jvm.internal.Ref

class ValueUpdateLambda(
    private val animation: Ref.ObjectRef<AnimationState<Any?, AnimationVector>>,
    private val durationScale: Float,
    private val typeConverter: VectorConverter<Any?,AnimationVector>,
    private val targetAnimation: TargetAnimation<Any?, AnimationVector>,
    private val onEachFrame: (AnimationState<Any?, AnimationVector>) -> Unit
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        // The argument must be a Number, or the cast throws.
        val playTimeNanos = (p1 as Number).toLong()
        // The reference must already hold an animation state, or the !! throws.
        applyAnimationFrame(
            animationState = animation.element!!,
            playTimeNanos = playTimeNanos,
            durationScale = durationScale,
            typeConverter = typeConverter,
            targetAnimation = targetAnimation,
            onEachFrame = onEachFrame
        )
    }
}
