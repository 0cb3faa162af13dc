package de.talnolor.data.history

import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.GeoUtils
import talnolor.ConnectionRequest2

class NearbyFavoriteItem(
        private val item: HistoryItem<ConnectionRequest2>
) : HistoryItem<ConnectionRequest2> by item {

    /**
     * The key is trimmed so entries that differ only by surrounding whitespace compare equal; all
     * other members delegate to the wrapped item.
     */
    override fun getKey(): String = item.key.trim()

    /** Metres from the position to the favourite's departure; the favourites listed have its geo point. */
    fun getDistance(positioning: GeoPositioning): Int = GeoUtils.distance(data.departure!!.geoPoint!!, positioning.point)

}
