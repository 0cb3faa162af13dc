/*
 * Holds the serializable map configuration under a fixed serial name. Every list defaults to
 * empty, so absent fields decode as empty lists, and tile sources use HaitiRefSerializer.
 */
package talnolor

import de.talnolor.maps.pojo.MapMode
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.maps.pojo.MapCommons")
data class MapCommons(
    val modes: List<MapMode> = emptyList(),
    val haitiLayers: List<@Serializable(with = HaitiRefSerializer::class) TileSourceInfo> = emptyList(),
    val locationLayers: List<LocationLayer> = emptyList(),
    val geoFeatures: List<GeoFeature> = emptyList(),
    val locationGroups: List<LocationGroup> = emptyList(),
    val boundingBoxes: List<BoundingBox> = emptyList()
)
