/*
 * Serializable route record stored under a fixed serial name, with both station names defaulting
 * to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationRoute")
class LocationRoute(
    var locX: Int,
    var routeNum: String,
    var endStation: String? = null,
    var startStation: String? = null
)
