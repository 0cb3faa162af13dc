/*
 * A serializable booking-properties subtype with an optional contact, under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TierBookingProperties")
data class TierBookingProperties(val contact: Contact? = null) : BookingProperties()
