/*
 * Serializable latitude and longitude pair; either coordinate may be absent as null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.GeoLocation")
data class GeoLocation(
    val lat: Double? = null,
    val lng: Double? = null
)
