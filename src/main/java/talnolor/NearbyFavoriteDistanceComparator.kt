/*
 * Orders nearby favourites by their departure point's distance from the current position, nearest
 * first. Items without a point count as Int.MAX_VALUE.
 */
package talnolor

import de.talnolor.data.history.NearbyFavoriteItem
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.GeoUtils

class NearbyFavoriteDistanceComparator(val geoPositioning: GeoPositioning) :
    (NearbyFavoriteItem, NearbyFavoriteItem) -> Int {
    override fun invoke(left: NearbyFavoriteItem, right: NearbyFavoriteItem): Int {
        val leftDistance = left.data.departure?.geoPoint
            ?.let { GeoUtils.distance(it, geoPositioning.point) } ?: Int.MAX_VALUE
        val rightDistance = right.data.departure?.geoPoint
            ?.let { GeoUtils.distance(it, geoPositioning.point) } ?: Int.MAX_VALUE
        // Two items that both lack a point compare as equal, since MAX_VALUE - MAX_VALUE = 0.
        return leftDistance - rightDistance
    }
}
