/*
 * Builds animation wrappers from a fixed enabled flag, alpha and duration, and gives the factory
 * value semantics, so two factories with equal settings compare and hash alike.
 */
package talnolor

class AnimationFactory(
        val isEnabled: Boolean,
        val alpha: Float,
        val durationMillis: Long
) : IndicationFactory {
    override fun createAnimation(propagate: AnimationHost): IntrinsicMeasurable {
        // Wraps the constructor's duration in a DurationSource whose getDuration returns that same
        // value on every call.
        val durationSource = object : DurationSource {
            override fun getDuration() = durationMillis
        }

        return AnimationWrapper(
            propagate = propagate,
            isEnabled = isEnabled,
            alpha = alpha,
            durationSource = durationSource
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimationFactory) return false
        if (isEnabled != other.isEnabled) return false
        // compareTo is used instead of != so that NaN equals NaN and 0.0f differs from -0.0f,
        // which matches Float.hashCode.
        if (alpha.compareTo(other.alpha) != 0) return false
        return durationMillis == other.durationMillis
    }

    override fun hashCode(): Int {
        var result = isEnabled.hashCode()
        result = 31 * result + alpha.hashCode()
        // an always-absent value between alpha and duration hashes to 0, hence 31 * 31
        result = 961 * result
        return result + durationMillis.hashCode()
    }
}
