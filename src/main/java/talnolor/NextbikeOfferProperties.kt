/*
 * A serializable set of optional bike offer properties, all defaulting to null and written under a
 * fixed serial name. The service area filter is private and is read only through the getter it
 * overrides from PropertiesBase.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.NextbikeOfferProperties")
data class NextbikeOfferProperties(
    val bikeType: String? = null,
    val bikeState: String? = null,
    val lockTypes: List<String>? = null,
    val rentalRunningPrice: Int? = null,
    val rentalRunningIntervalInSec: Int? = null,
    val rentalFreeTimeInSec: Int? = null,
    private val serviceAreaFilter: String? = null,
) : PropertiesBase() {

    public override fun getServiceAreaFilter(): String? {
        return serviceAreaFilter
    }

}
