/*
 * Factory for damped snap animation specs whose equality and hash cover scale, duration and
 * initial value, so instances with equal settings compare equal.
 */
package talnolor

class ScaledValue<T>(
    val scale: Float = 1f,
    val durationMillis: Float = 1500f,
    val value: T? = null,
) : SpecFactory<T> {

    /**
     * scale becomes the spec's mass; a null value leaves the initial value null, otherwise it is
     * converted to a vector.
     */
    override fun create(converter: TwoWayConverter<T, AnimationVector>): DampedFloatSnapSpec<AnimationVector> {
        return DampedFloatSnapSpec<AnimationVector>(
            mass = scale,
            durationMillis = durationMillis,
            initialValue = value?.run(converter.convertToVector())
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is ScaledValue<*> && other.scale == scale
                && other.durationMillis == durationMillis
                && other.value == value
    }

    override fun hashCode(): Int {
        var result = (value?.hashCode() ?: 0) * 31
        result = FloatHashing.combine(scale, result, 31)
        return durationMillis.hashCode() + result
    }
}
