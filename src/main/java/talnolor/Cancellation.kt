/*
 * Serializable value of optional cancellation terms and fees; equality, hashing and the string
 * form all derive from both fields, so equal fields mean equal objects.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Cancellation")
class Cancellation(
    val terms: String? = null,
    val fees: CancellationFees? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Cancellation ||
            terms != other.terms ||
            fees != other.fees
        ) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = terms?.hashCode() ?: 0
        // Null fields count as 0, so an instance with both fields null hashes to 0.
        result = 31 * result + (fees?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Cancellation(terms=$terms, fees=$fees)"
    }

}
