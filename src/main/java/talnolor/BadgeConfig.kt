/*
 * Holds a badge's text and drawable resource id, with equality over just those two; the variant
 * shows up only as the fixed Variant.INFO in the hash and string forms.
 */
package talnolor

import androidx.annotation.DrawableRes

class BadgeConfig(
    val text: String,
    @DrawableRes val iconResource: Int
) {
    // The variant is always INFO
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BadgeConfig) return false
        return text == other.text && iconResource == other.iconResource
    }

    /**
     * Folding in the constant INFO hash changes no outcome, so objects that equals() matches still
     * get equal hash codes.
     */
    override fun hashCode(): Int =
        (Variant.INFO.hashCode() * 31 + text.hashCode()) * 31 + iconResource.hashCode()

    override fun toString(): String =
        "BadgeConfig(variant=${Variant.INFO}, text=$text, iconResource=$iconResource)"
}
