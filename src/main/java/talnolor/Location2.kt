/*
 * Serializable location holding an optional address, coordinates, station and slot identifiers;
 * each field defaults to null, so any may be absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Location")
data class Location2 (

    val address: Address? = null,
    val coordinates: Location3? = null,
    val stationId: String? = null,
    val stationName: String? = null,
    val slotId: String? = null,
    val slotName: String? = null
) {
    /**
     * Prints under the name Location instead of the class name.
     */
    override fun toString(): String =
        "Location(address=$address, coordinates=$coordinates, stationId=$stationId, " +
            "stationName=$stationName, slotId=$slotId, slotName=$slotName)"
}
