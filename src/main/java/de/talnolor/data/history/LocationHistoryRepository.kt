package de.talnolor.data.history

import de.talnolor.tracking.Webbug
import de.talnolor.utils.GeoUtils
import talnolor.Location
import talnolor.LocationFilter
import talnolor.LocationType

/**
 * Repository für die Orte(/Adressen/POIs etc) die in der Historie eingetragen sind
 */
class LocationHistoryRepository : PersistedHistoryRepository<SmartLocation>(SmartLocationHistoryStore()) {

    // an existing entry for the same place is replaced instead of adding a second one
    override fun putItem(item: HistoryItem<SmartLocation>) = replaceItem(matchLocation(item.data.location), item)

    /**
     * Items are stored under the location's key, so rekeying moves an entry whenever that key
     * changes.
     */
    override fun getKey(location: SmartLocation): String {
        return location.location.getKey()
    }

    override fun isAccepted(data: SmartLocation): Boolean {
        // A stop is judged by its main mast when it has one, but entries that have a main mast are
        // always rejected, so only main masts and other standalone places reach the history.
        return data.location.mainMast.let { it ?: data.location }.isFavorable
                && data.location.mainMast == null // Mast-Haltestellen nicht
    }

    fun makeSmartLocation(location: Location): SmartLocation {
        // The mast is stored instead of the platform, so both map to the same entry and keep its
        // favorite flag and timestamps.
        val toHave = location.mainMast.let { it ?: location }
        return matchLocation(toHave)?.data?.copy(location = toHave) ?: SmartLocation(toHave)
    }

    override fun markAsFavorite(smartLocation: SmartLocation?, marked: Boolean): Boolean {
        val changed = super.markAsFavorite(smartLocation, marked)
        if (changed) {
            val action = if (marked) {
                "favorite-location-marked"
            } else {
                "favorite-location-unmarked"
            }
            Webbug.trackEvent(action)
        }
        return changed
    }

    /**
     * Candidates must share type and name; with at most one candidate and a non-POI location, no
     * distance check is made.
     */
    fun matchLocation(location: Location): HistoryItem<SmartLocation>? = items.filter {
        it.data.location.type == location.type && it.data.location.name == location.name
    }.let {
        if (it.size <= 1 && location.type != LocationType.POI) {
            return it.firstOrNull()
        }

        // only required check distance if requested location is POI
        // or there are multiple entries with the same name in the location history
        val baseLocation = location.geoPoint ?: return null
        // A candidate without coordinates counts as 50 metres away, which fails the strict "< 50"
        // test, so it can never be chosen here.
        return it.map { item ->
            item to (item.data.location.geoPoint?.let { GeoUtils.distance(it, baseLocation) } ?: 50)
        }.minByOrNull { it.second }.let {
            // Example: candidates at 12 and 80 metres give the 12 metre one; candidates at 50 and
            // 60 give null. An empty candidate list also gives null.
            if ((it?.second ?: Int.MAX_VALUE) < 50) {
                return it?.first
            }
            return null
        }
    }

    @JvmOverloads
    fun sortedAndFiltered(filterMine: Boolean = false, filterEverywhere: Boolean = true, filterNoQuickInput: Boolean = true): HistoryRepository<SmartLocation> =
        FilteredHistoryRepository(this, LocationFilter(filterMine, filterEverywhere, filterNoQuickInput), LocationHistoryComparator)

    /**
     * Lookup goes by type, name and distance rather than by key, so a place whose icon key changed
     * is still found.
     */
    override fun getItem(location: SmartLocation?): HistoryItem<SmartLocation>? =
            location?.location?.let { matchLocation(it) }

    object LocationHistoryComparator : java.util.Comparator<HistoryItem<SmartLocation>> {
        override fun compare(p0: HistoryItem<SmartLocation>, p1: HistoryItem<SmartLocation>): Int {
            // Items without a quick access timestamp sort after all that have one; equal
            // timestamps fall back to the regular history order.
            return (p0.data.quickAccessTimestamp ?: Long.MAX_VALUE).compareTo(p1.data.quickAccessTimestamp
                    ?: Long.MAX_VALUE)
                    .let { if (it == 0) HistoryItemComparator<SmartLocation>().compare(p0, p1) else it }
        }
    }
}
