/*
 * Booking properties with an optional contact, serialized under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.NextBikeBookingProperties")
data class NextBikeBookingProperties(
    val contact: BikeContact? = null,
) : BookingPropertiesBase()
