package talnolor

/**
 * A tile layer of the map configuration (a base map or an overlay such as the network map): where
 * its tiles come from, the area and zoom range it covers, its notice and opacity.
 */
abstract class TileSourceInfo : ZoomLevels {
    abstract var id: String

    /** The layer's id, under the name the map configuration looks layers up by. */
    val name: String get() = id
    abstract var url: String?
    abstract var retinaUrl: String?
    abstract var hosts: String?
    abstract var onlyOnline: Boolean
    abstract var boundingBox: BoundingBox?
    abstract var boundingBoxMax: BoundingBox?
    abstract var notice: String?
    abstract var alpha: Int?
    abstract override var minZoomlevel: Int?
    abstract override var maxZoomlevel: Int?

    /** The layer's id in the tile server's layer list; the id unless a layer names another. */
    open val layerId: String
        get() = id

    /** The tiles' URL for high-density screens. */
    val hiResUrl: String?
        get() = retinaUrl

    abstract fun clearRetinaUrl()
}
