package talnolor

import de.talnolor.maps.data.MapData

/**
 * Map data on the map, with the request it was built for.
 */
data class MapDataEntry(val request: MapDataRequest, val data: MapData) {
    /** The key of the entry's content (its origin and styling), under the other version's name. */
    val content: MapDataRequest get() = request
}
