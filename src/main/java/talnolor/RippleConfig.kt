/*
 * Holds a ripple color and optional alpha spec, with hand-written equality, hashing and text form.
 */
package talnolor

internal class RippleConfig(
    val color: Long = ColorValues.DEFAULT_COLOR,
    val rippleAlpha: RippleAlphaSpec? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RippleConfig) return false

        if (!ColorValues.areEqual(color, other.color)) return false
        if (rippleAlpha != other.rippleAlpha) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        // Folds in rippleAlpha with the usual 31 multiplier; a null spec contributes 0.
        result = 31 * result + (rippleAlpha?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Text begins with RippleConfiguration rather than the class name and ends with
        // rippleAlpha=null) when no spec is set.
        val builder = StringBuilder("RippleConfiguration(color=")
        ColorStringUtils.appendColor(color, builder, ", rippleAlpha=")
        return builder.append(rippleAlpha).append(')').toString()
    }
}
