/*
 * Holds the deserialized list of map configurations, empty when the field is absent.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
data class MapConfigurations(
    val map: List<MapConfig?> = emptyList()
) {
    /**
     * Returns the same list as map, so entries may be null.
     */
    val mapConfigs: List<MapConfig?> get() = map
}
