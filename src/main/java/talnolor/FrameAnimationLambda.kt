/*
 * Moves a ZeroAnimator forward one frame per call: it takes the play time since the previous
 * frame, evaluates the animatable from the current value to get a new value and velocity, stores
 * both with the frame time, and passes the change to the callback.
 */
package talnolor

import kotlin.jvm.internal.Lambda

/**
 * Advances the animation to the given frame time and passes the change of its value to the callback.
 */
class FrameAnimationLambda(val animationState: ZeroAnimator, val durationScale: Float, val onValueChanged: Func1<in Float, UnitValue>) : Lambda<Any?>(1), Func1<Any?, Any?> {
    public override operator fun invoke(p1: Any?): Any? {
        val j: Long = (p1 as Number).toLong()
        val b: ZeroAnimator = animationState
        // Long.MIN_VALUE marks that no frame has been seen yet, so the first frame has an elapsed
        // time of zero.
        if (b.lastFrameTimeNanos == Long.MIN_VALUE) {
            b.lastFrameTimeNanos = j
        }
        val animationSpec2 = AnimationSpec2(b.currentValue)
        // A durationScale of zero would divide by zero, so play time jumps to the full duration
        // instead; otherwise, e.g. 16,000,000 ns between frames with scale 0.5 gives 32,000,000
        // ns.
        val j2 = if (durationScale == 0.0f) {
            val animationSpec22 = AnimationSpec2(b.currentValue)
            val f = ZeroAnimator.targetVector
            val f2 = b.velocityVector
            b.animatable.getDurationNanos(animationSpec22, f, f2)
        } else {
            MathUtils.roundToLong((j - b.lastFrameTimeNanos) / durationScale)
        }
        val f3 = ZeroAnimator.targetVector
        val f4 = b.velocityVector
        val f5 = b.animatable.getValueFromNanos(j2, animationSpec2, f3, f4).value
        val f6 = b.velocityVector
        b.velocityVector = b.animatable.getVelocityFromNanos(j2, animationSpec2, f3, f6)
        b.lastFrameTimeNanos = j
        // The delta is the old value minus the new one, so a rising value gives negative deltas.
        val delta = b.currentValue - f5
        b.currentValue = f5
        onValueChanged.invoke(delta)
        return UnitValue.INSTANCE
    }
}
