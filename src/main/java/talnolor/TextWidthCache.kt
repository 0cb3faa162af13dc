package talnolor

class TextWidthCache(
    val layoutDirection: RequestQuery,
    val text: DefaultValues2,
    val density: DensityScope,
    val fontFamilyResolver: FontFamilyResolver,
) {
    /** [text] resolved for [layoutDirection], used for the sample measurements. */
    val intrinsics: DefaultValues2 = ParagraphIntrinsicsFactory.create(text, layoutDirection)

    /** The cached height of the first sample text. */
    var baseWidth = Float.NaN

    /** The cached height the second sample text adds to the first one. */
    var charWidthStep = Float.NaN

    /**
     * Returns [constraints] with its min height set to the sample height for [offset] rows, kept between zero and the
     * max height. For an [offset] of one the min height stays as it is.
     */
    fun mapOffset(constraints: ConstraintsValues, offset: Int): ConstraintsValues {
        var firstOffsetHeight = baseWidth
        var secondOffsetStep = charWidthStep
        // NaN marks "not yet measured"; both values are written together, so either being NaN
        // means the cache is empty.
        if (firstOffsetHeight.isNaN() || secondOffsetStep.isNaN()) {
            // Both samples are measured only once and the results are cached.
            firstOffsetHeight = ParagraphMeasurer.measure(
                TextWidthSamples.FIRST,
                intrinsics,
                ConstraintsFactory.createDefault(0, 0, 15),
                density,
                fontFamilyResolver,
                null,
                1,
                96,
            ).height
            // The step is the height of two sample lines minus the height of one, so it holds the
            // extra height of a single added line.
            secondOffsetStep = ParagraphMeasurer.measure(
                TextWidthSamples.SECOND,
                intrinsics,
                ConstraintsFactory.createDefault(0, 0, 15),
                density,
                fontFamilyResolver,
                null,
                2,
                96,
            ).height - firstOffsetHeight
            baseWidth = firstOffsetHeight
            charWidthStep = secondOffsetStep
        }
        // An offset of one keeps the caller's min height instead of the measured one-line sample
        // height.
        val minHeight = if (offset == 1) {
            constraints.minHeight
        } else {
            // For offset 3 with a base of 20 and a step of 18 this is round(20 + 18 * 2) = 56,
            // then clamped to 0..maxHeight.
            Math.round(firstOffsetHeight + secondOffsetStep * (offset - 1))
                .coerceAtLeast(0)
                .coerceAtMost(constraints.maxHeight)
        }
        return ConstraintsFactory.create(
            constraints.minWidth,
            constraints.maxWidth,
            minHeight,
            constraints.maxHeight,
        )
    }

    object Factory {
        /** Returns [prev] or the cached instance when built from the same inputs, else creates and caches a new one. */
        @JvmStatic
        fun getOrCreate(
            prev: TextWidthCache?,
            layoutDirection: RequestQuery,
            text: DefaultValues2,
            density: DensityScope,
            fontFamilyResolver: FontFamilyResolver,
        ): TextWidthCache {
            var cur = prev
            // Density is compared by value but the font resolver by identity, so an equal but
            // different resolver builds a new instance.
            if (cur != null && layoutDirection == cur.layoutDirection && text == cur.text &&
                density.density == cur.density.density && fontFamilyResolver === cur.fontFamilyResolver
            ) {
                return cur
            }
            cur = cached
            if (cur != null && layoutDirection == cur.layoutDirection && text == cur.text &&
                density.density == cur.density.density && fontFamilyResolver === cur.fontFamilyResolver
            ) {
                return cur
            }
            // The new instance holds the resolved text, not the raw input, so the cached check
            // compares against that resolved value.
            cur = TextWidthCache(
                layoutDirection,
                ParagraphIntrinsicsFactory.create(text, layoutDirection),
                density,
                fontFamilyResolver
            )
            // Only one instance is cached; building with other inputs replaces it.
            cached = cur
            return cur
        }
    }

    companion object {
        /** The most recently created instance. */
        @JvmField
        var cached: TextWidthCache? = null
    }
}
