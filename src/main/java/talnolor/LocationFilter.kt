/*
 * Filters smart-location history items by station type and by the quick-access flag.
 */
package talnolor

import de.talnolor.data.history.FilteredHistoryRepository
import de.talnolor.data.history.HistoryItem
import de.talnolor.data.history.SmartLocation

/**
 * This filter accepts locations of different types
 */
class LocationFilter(
    val stationOnly: Boolean,
    val quickAccessOnly: Boolean,
    val regularOnly: Boolean,
) : FilteredHistoryRepository.Filter<SmartLocation> {
    /**
     * The station check applies only when stationOnly is set. An item then passes if it is quick
     * access and quickAccessOnly is set, or regular and regularOnly is set, so with both false
     * nothing passes.
     */
    override fun isAccepted(item: HistoryItem<SmartLocation>): Boolean {
        return (!stationOnly || (item.data as SmartLocation).location.type == LocationType.STATION) &&
            (quickAccessOnly && (item.data as SmartLocation).isQuickAccess ||
                regularOnly && !(item.data as SmartLocation).isQuickAccess)
    }
}
