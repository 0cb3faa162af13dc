/*
 * Serializable response item under the given serial name, holding a Tier offer and booking
 * information, each defaulting to null when absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TierOrderItemResponseDto")
data class TierOrderItemResponseDto(
    override val offer: OrderItemOffer<TierOfferDto, TierOfferDetailsDto>? = null,
    override val bookingInformation: BookingInformation<TierBookingInformationDto>? = null
) : RequestWrapper()
