/*
 * Holds five Long colors, each defaulting to ColorUtils.UNSPECIFIED, and lets one set be layered
 * over another with merge. Equality and toString go through ColorUtils, while hashCode combines
 * the raw Long values.
 */
package talnolor

class ColorSet(
    val backgroundColor: Long = ColorUtils.UNSPECIFIED,
    val borderColor: Long = ColorUtils.UNSPECIFIED,
    val contentColor: Long = ColorUtils.UNSPECIFIED,
    val mutedColor: Long = ColorUtils.UNSPECIFIED,
    val overlayColor: Long = ColorUtils.UNSPECIFIED,
) {
    /**
     * Builds a new set field by field. A color from the argument wins unless ColorUtils.areEqual
     * reports it as UNSPECIFIED, in which case this set's color is kept. For example, merging a
     * set that gives only contentColor changes just contentColor, and merging an all-default set
     * returns the same colors.
     */
    fun merge(colorSet: ColorSet): ColorSet {
        return ColorSet(
            backgroundColor = colorSet.backgroundColor.takeUnless { ColorUtils.areEqual(it, ColorUtils.UNSPECIFIED) } ?: backgroundColor,
            borderColor = colorSet.borderColor.takeUnless { ColorUtils.areEqual(it, ColorUtils.UNSPECIFIED) } ?: borderColor,
            contentColor = colorSet.contentColor.takeUnless { ColorUtils.areEqual(it, ColorUtils.UNSPECIFIED) } ?: contentColor,
            mutedColor = colorSet.mutedColor.takeUnless { ColorUtils.areEqual(it, ColorUtils.UNSPECIFIED) } ?: mutedColor,
            overlayColor = colorSet.overlayColor.takeUnless { ColorUtils.areEqual(it, ColorUtils.UNSPECIFIED) } ?: overlayColor,
        )
    }

    /**
     * Each color is compared with ColorUtils.areEqual rather than ==, and the check stops at the
     * first field that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorSet) return false

        if (!ColorUtils.areEqual(backgroundColor, other.backgroundColor)) return false
        if (!ColorUtils.areEqual(borderColor, other.borderColor)) return false
        if (!ColorUtils.areEqual(contentColor, other.contentColor)) return false
        if (!ColorUtils.areEqual(mutedColor, other.mutedColor)) return false
        if (!ColorUtils.areEqual(overlayColor, other.overlayColor)) return false

        return true
    }

    /**
     * Combines the five Long hashes in declaration order, multiplying the running result by 31
     * before each addition.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        result = 31 * result + borderColor.hashCode()
        result = 31 * result + contentColor.hashCode()
        result = 31 * result + mutedColor.hashCode()
        result = 31 * result + overlayColor.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColorSet(" +
                "backgroundColor=${ColorUtils.format(backgroundColor)}, " +
                "borderColor=${ColorUtils.format(borderColor)}, " +
                "contentColor=${ColorUtils.format(contentColor)}, " +
                "mutedColor=${ColorUtils.format(mutedColor)}, " +
                "overlayColor=${ColorUtils.format(overlayColor)}" +
                ")"
    }
}
