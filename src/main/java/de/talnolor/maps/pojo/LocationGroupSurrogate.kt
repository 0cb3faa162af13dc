/*
 * Holds the serial form of LocationGroup under the serial name "LocationGroup". Only id is
 * required, and every other field has a default.
 */
package de.talnolor.maps.pojo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("LocationGroup")
internal data class LocationGroupSurrogate(
    val url: String? = null,
    var locationLayer: List<LocationLayer> = emptyList(),
    val id: String,
    val useGeoFeatureRequest: Boolean = false
) {

    /**
     * True only for a non-empty id with url null, no layers and the flag false, so an id of ""
     * never counts as a reference.
     */
    fun hasOnlyID(): Boolean {
        return id.isNotEmpty() && !useGeoFeatureRequest && locationLayer.isEmpty() && url == null
    }
}
