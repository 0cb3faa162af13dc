/*
 * A serializable record of departure and arrival station, platform and time, product details, a
 * change flag and a route hash. Every field is nullable and defaults to null, so absent keys
 * decode as null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCISubscrConSecInfo")
class SubscrConSecInfo {
    var arrivalPlatform: String? = null
    var arrivalStation: String? = null
    var arrivalStationName: String? = null
    var arrivalTime: String? = null
    var changePossible: Boolean? = null
    var departurePlatform: String? = null
    var departureStation: String? = null
    var departureStationName: String? = null
    var departureTime: String? = null
    var productCategory: String? = null
    var productName: String? = null
    var productNumber: String? = null
    var rawExternalProductNumber: String? = null
    var routeHash: String? = null
}
