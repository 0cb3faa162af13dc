package talnolor

import androidx.fragment.app.FragmentActivity
import de.talnolor.maps.LocationParams
import de.talnolor.maps.flyout.LocationListFlyoutProvider

/**
 * Maps location params to their distinct locations, sorted by distance to the map center if known,
 * and wraps each location in a view model.
 */
class MobilityLocationMapper(val flyout: LocationListFlyoutProvider,
                             val host: FragmentActivity) : (List<LocationParams>) -> List<MobilityLocationViewModel> {
    /**
     * Collecting into a set removes duplicate locations but loses input order.
     */
    override fun invoke(locations: List<LocationParams>): List<MobilityLocationViewModel> {
        val locationSet = locations.mapTo(HashSet()) { it.location }

        val mapCenter = flyout.mapViewModel.mapBounds.value?.getCenter()
        // Without known map bounds the order follows set iteration and is therefore unspecified.
        val sortedLocations = if (mapCenter != null) {
            locationSet.sortedWith(DistanceComparator(mapCenter))
        } else {
            locationSet
        }

        return sortedLocations.map { location -> MobilityLocationViewModel(host, location) }
    }
}
