package talnolor

import de.talnolor.maps.data.MapData
import java.lang.ref.WeakReference

/**
 * What the map shows at the moment: the last connection and the last primary journey put on it,
 * each with its map data, and the live map settings.
 */
data class ActiveMapContent(
    val connection: Connection?,
    val connectionData: WeakReference<MapData>?,
    val journey: Journey?,
    val journeyData: WeakReference<MapData>?,
    val liveMapSettings: LiveMapSettings?
)
