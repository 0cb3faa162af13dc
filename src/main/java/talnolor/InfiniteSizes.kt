/*
 * Shared animation values filled with positive or negative infinity in one, two, three and four
 * dimensions, plus a factory for a FloatAnimatable. The object is created once on first use, so
 * every caller receives the same value instances.
 */
package talnolor

object InfiniteSizes {
    val posInf1 = AnimationSpec2(Float.POSITIVE_INFINITY)
    val posInf2 = AnimationVector2D(
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY
    )
    val posInf3 = AnimationVector3D(
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY
    )
    val posInf4 = AnimationVector4D(
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY,
        Float.POSITIVE_INFINITY
    )
    val negInf1 = AnimationSpec2(Float.NEGATIVE_INFINITY)
    val negInf2 = AnimationVector2D(
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY
    )
    val negInf3 = AnimationVector3D(
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY
    )
    val negInf4 = AnimationVector4D(
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY,
        Float.NEGATIVE_INFINITY
    )

    /**
     * Builds a FloatAnimatable that starts at input. It always uses
     * TariffConverters.offsetConverter, and 0.01f and 8 are passed as fixed arguments.
     */
    fun createFloatSpring(input: Float): FloatAnimatable {
        return FloatAnimatable(
            input,
            TariffConverters.offsetConverter,
            0.01f,
            8
        )
    }
}
