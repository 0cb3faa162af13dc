/*
 * Serializable tariff variant compared by both text and tariff context, while its string form
 * shows only the text.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
class TariffVariant(val text: String? = null, val tariffContext: String? = null) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffVariant) return false

        if (text != other.text) return false
        if (tariffContext != other.tariffContext) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 and combine with the 31 multiplier, so equal variants hash alike.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (tariffContext?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Variants with the same text but different contexts print alike yet are unequal.
        return text ?: ""
    }
}
