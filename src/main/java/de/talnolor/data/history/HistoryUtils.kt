package de.talnolor.data.history

import android.content.Context
import de.talnolor.positioning.GeoPositioning
import de.talnolor.utils.GeoUtils
import talnolor.Location

object HistoryUtils {

    /**
     * Returns a list with favorites that are nearby the given [GeoPositioning].
     *
     * The list is ordered by the distance to the given [GeoPositioning], its count can be limited with [limit].
     * Only favorites which are withing the given radius will be returned.
     *
     * @param positioning used to find nearby stations
     * @param searchRadius around given [GeoPositioning] in meter
     * @param limit number of items in the list
     *
     * @return a list of [NearbyFavoriteItem] objects
     */
    @JvmStatic
    fun getNearbyFavorites(
            positioning: GeoPositioning?,
            searchRadius: Int,
            limit: Int): List<NearbyFavoriteItem> {
        // Without a position there is nothing to compare against, so the result is empty.
        if (positioning == null) {
            return emptyList()
        }

        val allItems = History.getConnectionRequestHistory().items
        val favoriteItems = allItems.filter { it.isFavorite }
        val nearbyFavoriteItems = favoriteItems.filter {
            // Favorites whose departure has no geo point are never included.
            val geoPoint = it.data.departure?.geoPoint
            // The radius is inclusive and measured in meters.
            geoPoint != null && GeoUtils.distance(geoPoint, positioning.point) <= searchRadius
        }

        val items = nearbyFavoriteItems.map {
            NearbyFavoriteItem(it)
        }

        val distanceToPosition: (NearbyFavoriteItem) -> Int = { it.getDistance(positioning) }
        // Items are sorted by NearbyFavoriteItem.getDistance, nearest first.
        val geoDistanceComparator = compareBy(distanceToPosition)
        val sortedItems = items.sortedWith(geoDistanceComparator)

        // A limit of 0 yields an empty list; a negative limit makes take throw
        // IllegalArgumentException.
        return sortedItems.take(limit)
    }

    /**
     * Adds the given locations to the location history, each as a new entry.
     */
    @JvmStatic
    fun addToHistory(context: Context, locations: List<Location>) {
        History.getLocationHistory().addItems(locations.map { SmartLocation(it) })
    }

}
