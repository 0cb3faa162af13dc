package talnolor

import kotlinx.serialization.Serializable

/**
 * The network map overlay of a map configuration, shown over the map while enabled; read and
 * written in the form of NetworkHaitiLayerSurrogate.
 */
@Serializable(with = SearchOptionsSerializer::class)
class MapNetworkLayer : TileSourceInfo() {
    var enabled: Boolean = false
    override lateinit var id: String
    override var url: String? = null
    override var retinaUrl: String? = null
    override var hosts: String? = null
    override var onlyOnline: Boolean = false
    override var boundingBox: BoundingBox? = null
    override var boundingBoxMax: BoundingBox? = null
    override var notice: String? = null
    override var alpha: Int? = null
    override var minZoomlevel: Int? = null
    override var maxZoomlevel: Int? = null

    override fun clearRetinaUrl() {
        retinaUrl = null
    }
}

/** The network layer's serializer under the name the map configuration's serializer uses. */
internal typealias MapNetworkLayerSerializer = SearchOptionsSerializer

/**
 * The tile layers of the map configurations by id, so a layer given only by its id is the one
 * configured under that id.
 */
object MapLayerRegistry {
    val cache = HashMap<String, TileSourceInfo>()
}
