/*
 * Immutable value holding the primary color group: five colors and a variant. Equality, hash code
 * and text form all cover the same six properties in the same order. As a result, two instances
 * with equal properties compare equal and behave identically as map or set keys.
 */
package talnolor

import androidx.compose.ui.graphics.Color

/**
 * global.colors.primary
 */
class GlobalColorsPrimary(
    background: Color,
    contentDefault: Color,
    contentMuted: Color,
    border: Color,
    fill: Color,
    variant: ColorVariant,
) {
    /**
     * global.colors.primary.background
     */
    val background: Color = background

    /**
     * global.colors.primary.content.default
     */
    val contentDefault: Color = contentDefault

    /**
     * global.colors.primary.content.muted
     */
    val contentMuted: Color = contentMuted

    /**
     * global.colors.primary.border
     */
    val border: Color = border

    /**
     * global.colors.primary.fill
     */
    val fill: Color = fill

    /**
     * global.colors.primary.variant
     */
    val variant: ColorVariant = variant

    /**
     * The identity check is a shortcut. Because the class is final, the is-check admits only this
     * exact type, and the six properties are then compared one by one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalColorsPrimary) return false

        if (this.background != other.background) return false
        if (this.contentDefault != other.contentDefault) return false
        if (this.contentMuted != other.contentMuted) return false
        if (this.border != other.border) return false
        if (this.fill != other.fill) return false
        if (this.variant != other.variant) return false

        return true
    }

    /**
     * Standard 31-multiplier hash over the same properties that equals compares, which keeps the
     * two consistent.
     */
    override fun hashCode(): Int {
        var result = background.hashCode()
        result = 31 * result + contentDefault.hashCode()
        result = 31 * result + contentMuted.hashCode()
        result = 31 * result + border.hashCode()
        result = 31 * result + fill.hashCode()
        result = 31 * result + variant.hashCode()
        return result
    }

    /**
     * The text form uses the label DesignSystemGlobalColorsPrimary rather than the class name.
     */
    override fun toString(): String =
        "DesignSystemGlobalColorsPrimary(" +
                "background=$background, " +
                "contentDefault=$contentDefault, " +
                "contentMuted=$contentMuted, " +
                "border=$border, " +
                "fill=$fill, " +
                "variant=$variant)"
}
