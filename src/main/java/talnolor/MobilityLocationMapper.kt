package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.maps.LocationParams
import de.talnolor.maps.flyout.LocationListFlyoutProvider
import de.talnolor.utils.LocationUtils.DistanceComparator

/**
 * Maps location params to their distinct locations, sorted by distance to the map center if known,
 * and wraps each location in the row item the list's adapter shows (its stored form, if any).
 */
class MobilityLocationMapper(val flyout: LocationListFlyoutProvider,
                             val host: FragmentActivity) : (List<LocationParams>) -> List<SmartLocation> {
    /**
     * Collecting into a set removes duplicate locations but loses input order.
     */
    override fun invoke(locations: List<LocationParams>): List<SmartLocation> {
        val locationSet = locations.mapTo(HashSet()) { it.location }

        val mapCenter = flyout.mapViewModel.visibleRegion.value?.center
        // Without known map bounds the order follows set iteration and is therefore unspecified.
        val sortedLocations = if (mapCenter != null) {
            locationSet.sortedWith(DistanceComparator(mapCenter))
        } else {
            locationSet
        }

        return sortedLocations.map { location -> History.getSmartLocation(location) }
    }
}
