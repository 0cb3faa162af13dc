/*
 * Holds optional vehicle and pricing fields of an offer, serialized under a fixed serial name.
 * Every field defaults to null, so keys absent from the input decode without error.
 * serviceAreaFilter overrides the matching member of PropertiesBase.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.TierOfferProperties")
data class TierOfferProperties(
    val licensePlate: String? = null,
    val batteryLevel: Int? = null,
    val maxSpeed: Double? = null,
    val currency: String? = null,
    val rentalStartPrice: Int? = null,
    val rentalRunningPricePerMinute: Int? = null,
    val rentalPausedPricePerMinute: Int? = null,
    val feeOutsideOfBusinessArea: Int? = null,
    val vehicleType: String? = null,
    val hasHelmet: Boolean? = null,
    val hasHelmetBox: Boolean? = null,
    override val serviceAreaFilter: String? = null,
) : PropertiesBase() {

    companion object {

    }

}
