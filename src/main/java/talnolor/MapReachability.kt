package talnolor

import kotlinx.serialization.Serializable

/**
 * The reachability overlay of a map configuration: the request for the area reachable from a
 * location within [maxDuration] minutes and the tiles that draw it (also for high-density screens).
 */
@Serializable
data class MapReachability(
    @JvmField val requestUrl: String? = null,
    @JvmField val tileUrl: String? = null,
    @JvmField val highDpiTileUrl: String? = null,
    @JvmField val maxDuration: Int? = null,
)
