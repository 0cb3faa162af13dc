/*
 * Carries a position and vehicle id; the serial name marks this OfferContext subtype when
 * serialized polymorphically.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TierOfferContext")
data class TierOfferContext(
    @SerialName("lat") val lat: Double,
    @SerialName("lng") val lng: Double,
    val vehicleId: String
) : OfferContext()
