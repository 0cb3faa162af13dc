package talnolor

import de.talnolor.data.GeoRect
import de.talnolor.data.MapLayer
import de.talnolor.maps.pojo.MapMode

/** Applies the layers of the server's map configuration to a map definition, which it changes in place. */
class MapConfigMerger(val config: MapDefinition, val key: String) {
    companion object {
        /** The tile source takes the server layer's address, hosts, zoom levels, bounding boxes, notice and alpha. */
        @JvmStatic
        fun link(source: TileSourceInfo, layer: MapLayer) {
            source.url = layer.url
            source.hosts = layer.hosts
            source.minZoomlevel = layer.minZoomLevel
            source.maxZoomlevel = layer.maxZoomLevel
            source.boundingBox = layer.initialBoundingBox?.toBoundingBox()
            source.boundingBoxMax = layer.maxBoundingBox?.toBoundingBox()
            source.notice = layer.notice
            source.alpha = layer.alpha
        }
    }
}

/** The rectangle as a configuration bounding box (coordinates in millionths of a degree). */
fun GeoRect.toBoundingBox(): BoundingBox =
    BoundingBox(lowerLeft.latitudeE6, upperRight.latitudeE6, lowerLeft.longitudeE6, upperRight.longitudeE6)

/** The map modes of the map commons by id. */
object MapModeRegistry {
    val modes = LinkedHashMap<String, MapMode>()
}

/** The bounding boxes of the map commons by id, under the name the map configuration fills them by. */
typealias BoundingBoxRegistry = CachedSerializer

/** The haiti tile layers of the map commons, under the name the map configuration fills them by. */
typealias BzPolymorphicSerializer = MapLayerRegistry
