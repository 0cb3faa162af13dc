/*
 * Plays a decay (fling) animation on a value of any type by working per component on its vector
 * form. The constructor computes the target value, the duration and the end velocity once; the
 * duration is the longest of all the components' fling durations. getValueFromNanos and
 * getVelocityVectorFromNanos evaluate the fling up to that duration and afterwards return the
 * precomputed target and end velocity. Intermediate results are written into target, velocity and
 * value vectors held by the vectorized spec, each created from the initial value on first use.
 */
package talnolor

/**
 * Decay animation over a vector type. Target value, duration and end velocity are computed once
 * from the initial value and the initial velocity.
 *
 * @param T The type that is animated
 * @param V The vector type that [T] is converted from and to
 */
public class VectorAnimation<T, V : AnimationVector>(
    dg: AnimationSpecWrapper<T>,
    override val typeConverter: TwoWayConverter<T, V>,
    public val initialValue: T,
    initialVelocityVector: V
) : Animation<T, V> {

    public val animationSpec: VectorizedDecaySpec = dg.vectorize()

    public val initialValueVector: V = typeConverter.convertToVector(initialValue)

    /**
     * The animation keeps its own copy, so the velocities it computes from are the ones given at
     * construction.
     */
    public val initialVelocityVector: V = initialVelocityVector.copy()

    public override val targetValue: T

    public override val durationNanos: Long

    public val endVelocity: V

    init {
        // Target value: initial value plus the fling distance for each component
        if (animationSpec.targetVector == null) {
            animationSpec.targetVector = initialValueVector.newInstance()
        }
        val targetSize = animationSpec.targetVector!!.size
        val decaySpec = animationSpec.floatDecaySpec
        for (i in 0 until targetSize) {
            val value = initialValueVector.get(i)
            val velocity = initialVelocityVector.get(i)
            val calculator = decaySpec.flingCalculator
            val deceleration = calculator.splineDeceleration(velocity)
            val rate = decelerationRate
            val coefficient = calculator.friction * calculator.physicalCoefficient
            // Fling distance is exp(rate / (rate - 1) * deceleration) times friction times the
            // physical coefficient; the sign of the velocity sets the direction, so a zero
            // velocity leaves that component at its start value.
            val distance = (Math.exp(rate / (rate - 1.0) * deceleration) * coefficient).toFloat()
            animationSpec.targetVector!!.set(Math.signum(velocity) * distance + value, i)
        }
        targetValue = typeConverter.convertFromVector(animationSpec.targetVector!! as V)

        // Duration: the longest fling duration of all components
        if (animationSpec.velocityVector == null) {
            animationSpec.velocityVector = initialValueVector.newInstance()
        }
        val velocitySize = animationSpec.velocityVector!!.size
        var duration = 0L
        for (i in 0 until velocitySize) {
            val velocity = initialVelocityVector.get(i)
            // exp(deceleration / (rate - 1)) is in seconds: a result of 0.25 becomes 250 ms, then
            // 250,000,000 ns. Taking the maximum makes the animation last until its slowest
            // component has stopped.
            duration = Math.max(
                duration,
                (Math.exp(decaySpec.flingCalculator.splineDeceleration(velocity) / (decelerationRate - 1.0)) * 1000.0).toLong() * 1000000L
            )
        }
        durationNanos = duration

        // Velocity at the end time, clamped per component to plus or minus absVelocityThreshold:
        // with a threshold of 0.1, a value of 0.5 becomes 0.1 and -0.03 stays.
        endVelocity = animationSpec.getVelocityFromNanos(durationNanos, initialValueVector, initialVelocityVector).copy() as V
        for (i in 0 until endVelocity.size) {
            endVelocity.set(
                endVelocity.get(i).coerceIn(-animationSpec.absVelocityThreshold, animationSpec.absVelocityThreshold),
                i
            )
        }
    }

    override val isInfinite: Boolean
        get() = false

    override fun getVelocityVectorFromNanos(playTimeNanos: Long): V {
        if (!isFinishedFromNanos(playTimeNanos)) {
            // Before the end the velocity comes from the spec; from the end on, the clamped
            // endVelocity is returned.
            return animationSpec.getVelocityFromNanos(playTimeNanos, initialValueVector, initialVelocityVector) as V
        }
        return endVelocity
    }

    override fun getValueFromNanos(playTimeNanos: Long): T {
        if (!isFinishedFromNanos(playTimeNanos)) {
            val convert = typeConverter.convertFromVector
            val velocityVector = initialVelocityVector
            val spec = animationSpec
            val startVector = initialValueVector
            if (spec.valueVector == null) {
                spec.valueVector = startVector.newInstance()
            }
            val size = spec.valueVector!!.size
            for (i in 0 until size) {
                val value = startVector.get(i)
                val velocity = velocityVector.get(i)
                // Play time is truncated to whole milliseconds: 100 ms into a 400 ms fling gives a
                // fraction of 0.25, and a fling of zero duration counts as already complete.
                val playTimeMillis = playTimeNanos / 1000000L
                val flingInfo = spec.floatDecaySpec.flingCalculator.flingInfo(velocity)
                val flingDuration = flingInfo.duration
                val fraction = if (flingDuration > 0L) playTimeMillis.toFloat() / flingDuration else 1.0F
                spec.valueVector!!.set(
                    Math.signum(flingInfo.initialVelocity) * flingInfo.distance * flingDeceleration(fraction).distanceCoefficient + value,
                    i
                )
            }
            // The returned value is converted from the spec's shared value vector, which the next
            // call overwrites.
            return convert(spec.valueVector!! as V)
        }
        // From the end time on, the precomputed target is returned, so the final value does not
        // depend on the play time.
        return targetValue
    }
}
