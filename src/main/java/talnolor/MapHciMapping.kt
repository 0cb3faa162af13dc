/*
 * Serializable lookup tables: config names to name lists, and map modes and overlays to strings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.data.MapHciMapping")
data class MapHciMapping(
    val configNames: Map<String, List<String>>,
    val mapModes: Map<String, String>,
    val overlays: Map<String, String>
)
