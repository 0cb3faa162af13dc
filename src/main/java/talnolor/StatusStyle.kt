/*
 * Serializable status styling: a required text color, optional fill and border colors, each
 * encoded as a string by ColorAsStringSerializer, and an optional icon. Equality and hashing cover
 * all four properties.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.StatusStyle")
class StatusStyle(
    @Serializable(with = ColorAsStringSerializer::class) val textColor: ColorValue,
    @Serializable(with = ColorAsStringSerializer::class) val fillColor: ColorValue? = null,
    @Serializable(with = ColorAsStringSerializer::class) val borderColor: ColorValue? = null,
    val icon: Graphic? = null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StatusStyle) return false

        if (textColor != other.textColor) return false
        if (fillColor != other.fillColor) return false
        if (borderColor != other.borderColor) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        // The colors are hashed by their value property, and a missing color or icon adds 0.
        var result = textColor.value.hashCode()
        result = 31 * result + (fillColor?.value?.hashCode() ?: 0)
        result = 31 * result + (borderColor?.value?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "StatusStyle(textColor=$textColor, fillColor=$fillColor, borderColor=$borderColor, icon=$icon)"
    }
}
