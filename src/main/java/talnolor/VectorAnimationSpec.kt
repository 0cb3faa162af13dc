/*
 * Animates each dimension of a vector with its own spec from specProvider. The duration is the
 * longest duration of any dimension. Value, velocity and end velocity are filled in dimension by
 * dimension, into vectors created on the first call and reused afterwards. Because every call
 * returns the same instances, a later call overwrites an earlier result, so callers that keep a
 * result must copy it.
 */
package talnolor

import kotlin.math.max

class VectorAnimationSpec<V : AnimationVector> : DismissableComponent<V> {
    private val specProvider: SpecProvider

    /**
     * Each cached vector is created on first use, sized from that call's vectors. Later calls must
     * therefore pass vectors with at least as many dimensions.
     */
    private var valueVector: V? = null
    private var velocityVector: V? = null
    private var endVelocityVector: V? = null

    /**
     * Creates an [AnimationSpec] that allows separate specs for each of the dimensions of the
     * [AnimationVector].
     *
     * @param specProvider the [SpecProvider] that provides an [AnimationSpec] for given
     * the dimension's index
     */
    constructor(specProvider: SpecProvider) {
        this.specProvider = specProvider
    }

    /**
     * Creates a [VectorAnimationSpec] that takes in [animationSpec] and uses it for every
     * dimension of the [AnimationVector].
     */
    constructor(animationSpec: AnimationSpec) {
        // Every index returns the same animationSpec, so all dimensions share one timing.
        this.specProvider = object : SpecProvider {
            override operator fun get(dimension: Int): AnimationSpec {
                return animationSpec
            }
        }
    }

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long {
        var maxDuration: Long = 0
        // Example: if dimension 0 takes 300 ms and dimension 1 takes 500 ms, the result is 500 ms.
        for (i in 0 until initialValue.size) {
            maxDuration =
                max(maxDuration,
                        specProvider.get(i).getDurationNanos(
                            initialValue[i], targetValue[i], initialVelocity[i]
                        )
                    )
        }
        return maxDuration
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        if (valueVector == null) {
            valueVector = initialValue.newInstance()
        }
        val valueVector = this.valueVector as V
        for (i in 0 until valueVector.size) {
            valueVector[i] = specProvider.get(i).getValueFromNanos(
                playTimeNanos, initialValue[i], targetValue[i], initialVelocity[i]
            )
        }
        return valueVector
    }

    @Suppress("UNCHECKED_CAST")
    override fun getEndVelocity(initialValue: V, targetValue: V, initialVelocity: V): V {
        if (endVelocityVector == null) {
            endVelocityVector = initialVelocity.newInstance()
        }

        val endVelocityVector = endVelocityVector as V

        for (i in 0 until endVelocityVector.size) {
            endVelocityVector[i] = specProvider.get(i).getEndVelocity(
                initialValue[i], targetValue[i], initialVelocity[i]
            )
        }
        return endVelocityVector
    }

    @Suppress("UNCHECKED_CAST")
    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V {
        if (velocityVector == null) {
            velocityVector = initialVelocity.newInstance()
        }
        val velocityVector = this.velocityVector as V

        for (i in 0 until velocityVector.size) {
            velocityVector[i] = specProvider.get(i).getVelocityFromNanos(
                playTimeNanos, initialValue[i], targetValue[i], initialVelocity[i]
            )
        }

        return velocityVector
    }
}
