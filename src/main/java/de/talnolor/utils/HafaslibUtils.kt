@file:JvmName("HafaslibUtils")

package de.talnolor.utils

import de.talnolor.data.ProductFilter

import talnolor.Connection
import talnolor.ConnectionHolder
import talnolor.ConnectionRequestParams
import talnolor.DateShifter
import talnolor.EntryList
import talnolor.FeatureFlags
import talnolor.FilterOptionsStore
import talnolor.GeoPoint
import talnolor.GisConSection
import talnolor.TalnolorDate
import talnolor.TalnolorRequestParams
import talnolor.StationTableEntry
import talnolor.TripRequestParams
import talnolor.combinedMask
import talnolor.toDate

/**
 * This method returns an [Iterable] which iterates over all `StationTableEntry`s
 * contained within this `EntryList`.
 *
 * @param this the `EntryList` which this method is run upon
 */
fun EntryList.entries(): TalnolorIterable<StationTableEntry> = TalnolorIterable(
    { size },
    { index -> get(index) }
)

/**
 * Within each section points are added departure first, then polyline, then arrival; sections
 * without a geo point add only the polyline.
 */
fun Connection.getAvailableGeoPoints(): List<GeoPoint> {
    val points: MutableList<GeoPoint> = ArrayList()
    for (section in sections) {
        val cur: MutableList<GeoPoint> = ArrayList()
        section.departureLocation.location.geoPoint?.let { cur.add(it) }
        if (section is GisConSection) {
            cur.addAll(section.gisData.getLazyPolylineInfos())
        }
        section.arrivalLocation.location.geoPoint?.let { cur.add(it) }
        points.addAll(cur)
    }
    return points
}

fun ConnectionHolder.hasConnectionsForDate(date: TalnolorDate, compareWithArrivalDate: Boolean): Boolean {
    // The departure date is shifted by the arrival stop's arrival time when compareWithArrivalDate
    // is true, else by the departure stop's departure time (each by its day offset).
    return if (isEmpty()) false else any { connection ->
        val connectionDate = if (compareWithArrivalDate)
            DateShifter.shift(connection.departureDate, connection.getArrivalLocation().arrivalTime)?.toDate()
        else
            DateShifter.shift(connection.departureDate, connection.getDepartureLocation().departureTime)?.toDate()
        connectionDate == date
    }
}

fun TalnolorRequestParams.hasDefaultProducts(): Boolean {
    // An unset products field counts as the default.
    if (productsField == null) {
        return true
    }
    // Request types other than these two never count as default.
    val filter: ProductFilter? = when (this) {
        is ConnectionRequestParams -> FilterOptionsStore.getProductFilter(FeatureFlags.current.productFilterConfig, FilterOptionsStore.ProductFilterUseCaseType.TRIP_SEARCH_OPTIONS)
        is TripRequestParams -> FilterOptionsStore.getProductFilter(FeatureFlags.current.productFilterConfig, FilterOptionsStore.ProductFilterUseCaseType.STB_OPTIONS)
        else -> return false
    }
    // Throws if no product filter is configured for the use case.
    return combinedMask(filter!!) == productsField
}

/**
 * Kotlin callers reach the functions of this file as HafaslibUtils.f(receiver, ...), the form in
 * which Java calls them on the file's class.
 */
typealias HafaslibUtils = HafaslibUtilsObject

object HafaslibUtilsObject {
    fun entries(receiver: EntryList): TalnolorIterable<StationTableEntry> = receiver.entries()
    fun hasConnectionsForDate(receiver: ConnectionHolder, date: TalnolorDate, compareWithArrivalDate: Boolean): Boolean =
        receiver.hasConnectionsForDate(date, compareWithArrivalDate)
    fun hasDefaultProducts(receiver: TalnolorRequestParams): Boolean = receiver.hasDefaultProducts()
}
