/*
 * Describes one map display mode as a serializable record, turns its system flags into a map type
 * and decides whether the mode can be shown under a given style.
 */
package de.talnolor.maps.pojo

import de.talnolor.maps.MapType
import kotlinx.serialization.Serializable
import talnolor.BoundingBox
import talnolor.MapModeSerializer
import talnolor.OfflineSupport
import talnolor.ZoomLevels

@Serializable(with = MapModeSerializer::class)
data class MapMode(
    var id: String,
    var nameKey: String? = null,
    var name: String? = null,
    var previewImageName: String? = null,
    var styleUrl: String? = null,
    var urls: List<String> = emptyList(),
    var retinaUrls: List<String> = emptyList(),
    var hosts: String? = null,
    var systemModeMap: Boolean,
    var systemModeSatellite: Boolean,
    var noticeKey: String? = null,
    var notice: String? = null,
    var offlineSupport: OfflineSupport? = null,
    var boundingBox: BoundingBox? = null,
    var boundingBoxMax: BoundingBox? = null,
    var alpha: Int? = null,
    val availableInStyle: List<String>? = null,
    override var minZoomlevel: Int? = null,
    override var maxZoomlevel: Int? = null,
) : ZoomLevels {

    /**
     * The map flag is checked first, so a mode with both system flags set reports NORMAL, not
     * SATELLITE.
     */
    val mapType: MapType
        get() = when {
            systemModeMap -> MapType.NORMAL
            systemModeSatellite -> MapType.SATELLITE
            else -> MapType.EMPTY
        }

    fun isValid(mapStyle: String): Boolean {
        // A null list means no style restriction, since the safe call yields null rather than
        // true; an empty list rejects every style, because all() on an empty list is true.
        if (availableInStyle?.all { it != mapStyle } == true) return false

        // An empty urls list counts as having no URL, because all() is true when there are no
        // elements.
        return systemModeMap
            || systemModeSatellite
            || !urls.all { it.isBlank() }
            || !retinaUrls.all { it.isBlank() }
            || !styleUrl.isNullOrBlank()
    }


}
