/*
 * Serializable holder for optional usage properties and a current price, with value equality,
 * hashing and printing over both fields.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.UsageDescriptorDto")
class Descriptor<T : SerializableBase>(
    val properties: T? = null,
    val currentPrice: PriceDto? = null
) {
    /**
     * Equality ignores the type argument T, so descriptors with different T but equal field values
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Descriptor<*>) return false

        if (properties != other.properties) return false
        if (currentPrice != other.currentPrice) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0; with both fields null the result is 31*0+0 = 0.
        var result = properties?.hashCode() ?: 0
        result = 31 * result + (currentPrice?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints the short form of the serial name, not the class name.
        return "UsageDescriptorDto(properties=$properties, currentPrice=$currentPrice)"
    }
}
