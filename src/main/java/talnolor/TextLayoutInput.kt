/*
 * Holds every input that text layout depends on and compares by value, so two inputs built from
 * equal parts count as the same layout request. equals and hashCode cover the same ten fields in
 * the same order, which keeps them consistent for hash-based caches.
 */
package talnolor

/**
 * The input data used to lay out text.
 */
class TextLayoutInput(
    val text: SemanticsConfigHolder,
    val style: DefaultValues2,
    val placeholders: List<SemanticsConfigHolder.Placeholder<TextPlaceholder>>,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: TextOverflow,
    val density: Density,
    val layoutDirection: RequestQuery,
    val fontFamilyResolver: FontFamily.Resolver,
    val constraints: Constraints
) {
    /**
     * Two inputs are equal only when all ten fields are equal; the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLayoutInput) return false
        if (text != other.text) return false
        if (style != other.style) return false
        // List equality compares the placeholders element by element, in order.
        if (placeholders != other.placeholders) return false
        if (maxLines != other.maxLines) return false
        if (softWrap != other.softWrap) return false
        if (overflow != other.overflow) return false
        if (density != other.density) return false
        if (layoutDirection != other.layoutDirection) return false
        if (fontFamilyResolver != other.fontFamilyResolver) return false
        if (constraints != other.constraints) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier fold; Int overflow wraps silently, so large intermediate values
     * are harmless.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + placeholders.hashCode()
        // maxLines is added as is; inputs differing only by maxLines 1 versus 2 differ by exactly
        // 1 in hash.
        result = 31 * result + maxLines
        result = 31 * result + softWrap.hashCode()
        result = 31 * result + overflow.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + fontFamilyResolver.hashCode()
        result = 31 * result + constraints.hashCode()
        return result
    }

    /**
     * Lists the fields in the same order as the constructor.
     */
    override fun toString(): String {
        return "TextLayoutInput(text=$text, style=$style, placeholders=$placeholders, " +
            "maxLines=$maxLines, softWrap=$softWrap, overflow=$overflow, density=$density, " +
            "layoutDirection=$layoutDirection, fontFamilyResolver=$fontFamilyResolver, " +
            "constraints=${constraints})"
    }
}
