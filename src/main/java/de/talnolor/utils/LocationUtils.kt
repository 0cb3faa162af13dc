/*
 * Stateless helpers for Location values. They create a current-position placeholder with a
 * localized name, filter products by product class, read metre accuracy from a positioning result
 * and collect favourite stations from the station history. A comparator orders locations by
 * distance to a fixed point. No helper keeps state between calls.
 */
package de.talnolor.utils

import android.content.Context
import de.talnolor.common.R
import de.talnolor.data.history.History
import de.talnolor.positioning.GeoPositioning
import talnolor.GeoPoint
import talnolor.Location
import talnolor.LocationType
import talnolor.LocationProduct
import talnolor.ProductMask

public object LocationUtils {

    @JvmStatic
    public fun createCurrentPosition(context: Context): Location {
        return Location(
            context.getString(R.string.haf_current_position),
            LocationType.CURRENT_POS
        )
    }

    @JvmStatic
    public fun Location.getProductsForClass(productClass: ProductMask): List<LocationProduct> {
        return products.filter { product -> productClass.contains(product.productClass) }
    }

    /** [getProductsForClass] in the form its callers take, with the location first; none for no location. */
    @JvmStatic
    @JvmName("productsForClass")
    public fun getProductsForClass(location: Location?, productClass: ProductMask): List<LocationProduct> =
        location?.getProductsForClass(productClass) ?: emptyList()

    @JvmStatic
    public fun getAccuracyInMeters(geoPositioning: GeoPositioning?): Int? {
        // Accuracy is returned only when its type is METERS. A null positioning or any other
        // accuracy type gives null.
        return geoPositioning?.takeIf { it.accuracyType == GeoPositioning.AccuracyType.METERS }?.accuracy
    }

    /**
     * The list is rebuilt from the station history on every read.
     */
    @JvmStatic
    public val favoriteStations: List<Location>
        get() = History.getStationHistory().items
            .filter { it.isFavorite }
            .map { historyItem -> historyItem.data.location }

    public class DistanceComparator(
        private val ownPosition: GeoPoint
    ) : Comparator<Location> {

        public constructor(ownPosition: GeoPositioning) : this(ownPosition.point)

        override fun compare(loc1: Location, loc2: Location): Int {
            // A location without a geoPoint counts as Int.MAX_VALUE away, so it sorts after every
            // located one.
            val distanceLoc1 = loc1.geoPoint?.let { GeoUtils.distance(it, ownPosition) } ?: Int.MAX_VALUE
            val distanceLoc2 = loc2.geoPoint?.let { GeoUtils.distance(it, ownPosition) } ?: Int.MAX_VALUE
            // The result is negative when loc1 is closer. For example, distances of 300 and 500
            // give -200.
            return distanceLoc1 - distanceLoc2
        }
    }
}
