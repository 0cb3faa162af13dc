/*
 * Serializable taxi order item response with an optional offer and optional booking information,
 * which the RequestWrapper getters return. It is compared and hashed by these two values.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TaxiOrderItemResponseDto")
class TaxiOrderItemResponseDto(
    private val offer: OrderItemOffer<GefosOfferRequestProperties, GefosOfferProperties>? = null,
    private val bookingInformation: BookingInformation<GefosBookingProperties>? = null
) : RequestWrapper() {
    override fun getBookingInformation(): BookingInformation<GefosBookingProperties>? = bookingInformation
    override fun getOffer(): OrderItemOffer<GefosOfferRequestProperties, GefosOfferProperties>? = offer

    override fun toString(): String {
        return "TaxiOrderItemResponseDto(offer=$offer, bookingInformation=$bookingInformation)"
    }

    /**
     * Combines the two hashes with multiplier 31, and null counts as 0, so a DTO with both fields
     * null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = offer?.hashCode() ?: 0
        result = 31 * result + (bookingInformation?.hashCode() ?: 0)
        return result
    }

    /**
     * Equal only when the other object is also this type and both fields match, with null matching
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaxiOrderItemResponseDto) return false

        if (offer != other.offer) return false
        if (bookingInformation != other.bookingInformation) return false

        return true
    }
}
