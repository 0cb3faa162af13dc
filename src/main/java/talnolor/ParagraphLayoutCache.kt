/*
 * Caches paragraph layout work for one text and style. Density and font scale are packed into one
 * Long to detect changes, and a change clears every cached result. ParagraphIntrinsics are rebuilt
 * lazily when the layout direction changes or they report stale, and getIntrinsicHeight builds a
 * paragraph from them and keeps the height per width. setDensity must have supplied a non-null
 * density before intrinsics are requested.
 */
package talnolor

internal class ParagraphLayoutCache(
    var text: String,
    var style: TextStyle,
    var fontFamilyResolver: FontFamily.Resolver,
    var overflow: Int,
    var softWrap: Boolean,
    var maxLines: Int,
    var minLines: Int
) {
    var density: DensityScope? = null
    var paragraph: Paragraph? = null
    var isDirty = false
    var textStyleRef: TextWidthCache? = null
        private set

    var paragraphIntrinsics: ParagraphIntrinsics? = null
        private set

    var layoutDirection: RequestQuery? = null
    /**
     * Packed density and font scale of the current density, or the NaN packing while none is set.
     */
    private var lastDensity = FloatPacker.PACKED_NAN
    var lastLayoutSize = PackedOffsetOps.pack(0, 0)
    var lastConstraints = Constraints.of(0, 0, 0, 0)
    /**
     * -1 marks that no intrinsic height has been measured yet.
     */
    private var lastWidth = -1
    var lastIntrinsicHeight = -1

    fun getIntrinsicHeight(width: Int, layoutDirection: RequestQuery): Int {
        // Repeated queries for the same width return the cached height without building a
        // paragraph.
        if (width == lastWidth && lastWidth != -1) return lastIntrinsicHeight

        // The height is rounded up, so 20.3 becomes 21.
        return DensityConverter.ceilToInt(
            createParagraph(
                Constraints.create(0, width, 0, Int.MAX_VALUE),
                layoutDirection
            ).height
        ).also {
            lastWidth = width
            lastIntrinsicHeight = it
        }
    }

    private fun createParagraph(constraints: Long, layoutDirection: RequestQuery): Paragraph {
        val paragraphIntrinsics = getParagraphIntrinsics(layoutDirection)
        val finalConstraints = LayoutConstraintResolver.resolveConstraints(
            constraints,
            softWrap,
            overflow,
            paragraphIntrinsics.maxIntrinsicWidth
        )

        return Paragraph(
            paragraphIntrinsics = paragraphIntrinsics as FontResolver,
            maxLines =
            if (!softWrap && overflow == 2) {
                1
            } else if (maxLines < 1) {
                1
            } else {
                maxLines
            },
            ellipsis = overflow == 2,
            constraints = finalConstraints
        )
    }

    fun setDensity(density: DensityScope?) {
        // The first density is only recorded, since nothing can have been built without one.
        if (this.density == null) {
            this.density = density
            lastDensity = density?.run {
                FloatPacker.packFloats(this.density, fontScale)
            } ?: FloatPacker.PACKED_NAN
            return
        }

        val lastDensity =
            density?.run { FloatPacker.packFloats(this.density, fontScale) } ?: FloatPacker.PACKED_NAN

        // A density that goes back to null, or a changed density or font scale, invalidates every
        // cached paragraph, size and constraint.
        if (density == null || this.lastDensity != lastDensity) {
            this.density = density
            this.lastDensity = lastDensity
            paragraph = null
            paragraphIntrinsics = null
            layoutDirection = null
            lastWidth = -1
            lastIntrinsicHeight = -1
            lastConstraints = Constraints.of(0, 0, 0, 0)
            lastLayoutSize = PackedOffsetOps.pack(0, 0)
            isDirty = false
        }
    }

    fun getParagraphIntrinsics(layoutDirection: RequestQuery): ParagraphIntrinsics {
        var paragraphNullable = paragraphIntrinsics
        // Intrinsics built for another direction would carry the wrong resolved style defaults, so
        // a direction change forces a rebuild, as does isStale.
        if (paragraphNullable == null || layoutDirection != this.layoutDirection || paragraphNullable.isStale()) {
            this.layoutDirection = layoutDirection
            paragraphNullable = FontResolver(
                text,
                style.resolveDefaults(layoutDirection),
                emptyList(),
                emptyList(),
                fontFamilyResolver,
                density!!
            )
        }

        paragraphIntrinsics = paragraphNullable
        return paragraphNullable
    }

    override fun toString() = buildString {
        append("ParagraphLayoutCache(")
        append("paragraph=")
        append(if (paragraph != null) "<paragraph>" else "null")
        append(", ")
        append("lastDensity=")
        // the packed value holds the density in the high and the font scale in the low 32 bits
        append(
            "InlineDensity(density=" + Float.fromBits((lastDensity shr 32).toInt()) +
                ", fontScale=" + Float.fromBits((lastDensity and 0xffffffffL).toInt()) + ")"
        )
        append(')')
    }
}
