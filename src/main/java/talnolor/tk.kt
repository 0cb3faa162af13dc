/*
 * Drives one animation run on the animated value: it seeds velocity, target and running flag, then
 * steps frames through animate against a separate end state built from the current one. Each frame
 * is copied into the animated value and clamped. The frame callback and the result share the
 * boundReached flag, and finish runs on both the normal and the cancelled path.
 */
package talnolor

import java.util.concurrent.CancellationException

/**
 * Runs [animation] from the current state of [animatable], keeps the value within the bounds
 * of [animatable] and reports whether a bound was reached.
 */
class RunAnimationTask(
    private val animatable: AnimatedValue<Any?, MotionVector>,
    private val initialVelocity: Any?,
    private val animation: TargetAnimation<Any?, MotionVector>,
    private val startTime: Long,
    private val block: ((AnimatedValue<Any?, MotionVector>) -> Unit)?,
) : suspend () -> AnimationOutcome<Any?, MotionVector> {

    override suspend fun invoke(): AnimationOutcome<Any?, MotionVector> {
        try {
            // Set before endState is built, so the velocity copied below is this initial one.
            animatable.state.velocity = animatable.converter.toVector.invoke(initialVelocity)
            animatable.targetState.value = animation.targetValue
            animatable.running.value = true
            val current = animatable.state
            // Copy of the current state whose finish time is not set yet
            val endState = MotionState(
                current.converter,
                current.valueState.value,
                copyVector(current.velocity),
                current.lastFrameTimeNanos,
                Long.MIN_VALUE,
                current.isRunning,
            )
            var boundReached = false
            animate(endState, animation, startTime) { scope ->
                updateState(scope, animatable.state)
                val value = scope.valueState
                val clamped = AnimatedValue.clamp(animatable, value.value)
                // A changed value means clamping applied, so both states take the clamped value,
                // the block sees it, and the frame scope is stopped and cancelled.
                if (clamped != value.value) {
                    animatable.state.valueState.value = clamped
                    endState.valueState.value = clamped
                    block?.invoke(animatable)
                    scope.runningState.value = false
                    scope.onCancel()
                    boundReached = true
                } else {
                    block?.invoke(animatable)
                }
            }
            val reason = if (boundReached) EndReason.BoundReached else EndReason.Finished
            AnimatedValue.finish(animatable)
            return AnimationOutcome(endState, reason)
        } catch (e: CancellationException) {
            // Cancellation runs the same finish step as normal completion before the exception is
            // rethrown.
            AnimatedValue.finish(animatable)
            throw e
        }
    }
}
