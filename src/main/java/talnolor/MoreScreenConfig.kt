/*
 * Serializable configuration for the more screen, made of sections and an optional header.
 * Equality compares both fields by value, and the hash combines them the way a data class would.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
class MoreScreenConfig(
    val sections: List<MoreScreenSection>,
    val headerConfiguration: HeaderConfiguration? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoreScreenConfig) return false

        if (sections != other.sections) return false
        if (headerConfiguration != other.headerConfiguration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sections.hashCode()
        // A null header adds 0, so with sections hashing to h and no header the result is 31*h.
        result = 31 * result + (headerConfiguration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MoreScreenConfig(sections=$sections, headerConfiguration=$headerConfiguration)"
    }
}
