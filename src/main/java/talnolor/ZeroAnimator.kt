/*
 * Moves currentValue to zero one frame at a time with a vectorized animation spec. It passes each
 * frame's change to block and calls onUpdate after each frame. Each frame restarts the spec from
 * the current value and carries velocity over. The running flag rejects overlapping calls. The
 * finally block resets timing and velocity, so the next call starts fresh even after cancellation.
 */
package talnolor

import kotlin.coroutines.coroutineContext
import kotlin.math.abs

internal class ZeroAnimator(animationSpec: AnimSpec<Float>) {
    private val vectorizedSpec: VectorizedAnimSpec<FloatVector> = animationSpec.vectorize(Float.vectorConverter)
    private var startTime = Long.MIN_VALUE
    private var velocity: FloatVector = ZERO_VALUE
    var currentValue = 0f
    private var running = false
    suspend fun animateToZero(block: (Float) -> Unit, onUpdate: () -> Unit) {
        check(!running) {
            "animateToZero called while previous animation is running"
        }
        // Without a duration scale in the context the animation runs at normal speed
        val scaleFactor = coroutineContext[DurationScale]?.scaleFactor ?: 1f

        running = true

        try {
            // The loop stops within 0.01 of zero, and the remainder is snapped to zero afterwards.
            while (abs(currentValue) >= 0.01f) {
                coroutineContext.frameClock.withFrameNanos { frameTimeNanos ->
                    if (startTime == Long.MIN_VALUE) {
                        startTime = frameTimeNanos
                    }
                    val start = FloatVector(currentValue)
                    // Elapsed time is divided by the scale; with scale 2, a 16 ms frame advances
                    // the animation by 8 ms.
                    val playTimeNanos = ((frameTimeNanos - startTime) / scaleFactor).toLong()
                    val newValue = vectorizedSpec.valueFromNanos(playTimeNanos, start, ZERO_VALUE, velocity).value
                    velocity = vectorizedSpec.velocityFromNanos(playTimeNanos, start, ZERO_VALUE, velocity)
                    // Moving startTime to this frame makes the next play time cover only the gap
                    // between frames.
                    startTime = frameTimeNanos
                    // Going from 10 to 7 reports a delta of 3.
                    val delta = currentValue - newValue
                    currentValue = newValue
                    block.invoke(delta)
                }
                onUpdate()
                // A zero scale disables animations, so a single frame is enough
                if (scaleFactor == 0f) break
            }
            // Whatever remains below the threshold is delivered in one final frame, so
            // currentValue ends at exactly zero.
            if (abs(currentValue) != 0f) {
                coroutineContext.frameClock.withFrameNanos {
                    val remaining = currentValue
                    currentValue = 0f
                    block.invoke(remaining)
                }
                onUpdate()
            }
        } finally {
            startTime = Long.MIN_VALUE
            velocity = ZERO_VALUE
            running = false
        }
    }

    companion object {
        private val ZERO_VALUE = FloatVector(0f)
    }
}
