/*
 * Models a serializable order item response with an optional offer and booking information.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so either key may be absent when decoding.
 */
@Serializable
@SerialName("de.talnolor.spf.service.DefaultOrderItemResponseDto")
data class DefaultOrderItemResponseDto
    (@SerialName("offer") override val offer: OrderItemOffer<OfferData, OfferDetails>? = null,
     @SerialName("bookingInformation") override val bookingInformation: BookingInformation<BookingData>? = null) : RequestWrapper()
