/*
 * Computes where content starts horizontally inside the width packed in the constraints. Content
 * that fits is placed by the bias alignment, while content as wide or wider is centered. Equality
 * and hashing use only the alignment.
 */
package talnolor

/**
 * Resolves the horizontal offset of content by a bias alignment, without any margin.
 */
class HorizontalTextAlignment(val alignment: AlignmentBias.Horizontal) :
    OffsetResolver {
    override fun resolveIndex(
        textMeasurer: MeasureContext,
        constraints: Long,
        contentWidth: Int,
        requestQuery: RequestQuery
    ): Int {
        // The available width is the upper 32 bits of the constraints.
        val totalWidth = (constraints shr 32).toInt()
        return if (contentWidth >= totalWidth) {
            // The direction term is zero, so both directions give the same result: width 100 and
            // content 120 give round(-20 / 2) = -10.
            Math.round((1 + (if (requestQuery != RequestQuery.Ltr) 0.0f * -1 else 0.0f)) * ((totalWidth - contentWidth) / 2f))
        } else {
            // The result is clamped to [0, width - content]: width 100, content 40 and an aligned
            // value of 70 give 60.
            RangeUtils.coerceIn(alignment.align(contentWidth, totalWidth, requestQuery), 0, totalWidth - contentWidth)
        }
    }
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is HorizontalTextAlignment -> false
        alignment != other.alignment -> false
        else -> true
    }
    override fun hashCode(): Int {
        var result = alignment.bias.hashCode()
        result = 31 * result + 0.hashCode()
        return result
    }
    override fun toString(): String = "Horizontal(alignment=$alignment, margin=0)"
}
