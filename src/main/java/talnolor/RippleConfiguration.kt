package talnolor

/**
 * Represents a configuration of a ripple effect.
 *
 * @property color The ripple color.
 * @property rippleAlpha The ripple alpha configuration.
 */
class RippleConfiguration(
    val color: Long,
    val rippleAlpha: RippleAlphaSpec?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleConfiguration) return false
        // Colors are compared through ColorUtils rather than by raw value, so equality follows its
        // rule.
        if (!ColorUtils.colorsEqual(color, other.color)) return false
        if (rippleAlpha != other.rippleAlpha) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the raw color value; this stays consistent with equals only if colorsEqual
        // matches exactly equal values.
        var result = color.hashCode()
        result = 31 * result + (rippleAlpha?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val builder = StringBuilder("RippleConfiguration(color=")
        // Appends the formatted color followed by the separator text for the next field.
        ColorFormatter.appendColor(color, builder, ", rippleAlpha=")
        return builder.append(rippleAlpha).append(')').toString()
    }
}
