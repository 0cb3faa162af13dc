/*
 * Closed set of states a map screen can be in, each carrying its own data. Most are data classes
 * or data objects with generated equality, so states with equal payloads compare equal.
 */
package talnolor

import de.talnolor.data.MapGeometry
import de.talnolor.maps.NearbyJourneyParams

sealed class MapState {

    data class ConnectionDetails(val connection: Connection) : MapState()

    data object ConnectionHistory : MapState()

    data class Train(val journeyParams: NearbyJourneyParams) : MapState()

    data object LocationList : MapState()

    data class Cluster(
        val clusteredLocations: List<Location>
    ) : MapState()

    class SimpleLocation(
        val buttonsMask: Int,
        val location: Location
    ) : MapState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SimpleLocation) return false
            return location == other.location && buttonsMask == other.buttonsMask
        }

        /**
         * Consistent with equals, which compares location and buttonsMask; for example, a location
         * hash of 7 and a mask of 3 give 7 * 31 + 3 = 220.
         */
        override fun hashCode(): Int = location.hashCode() * 31 + buttonsMask.hashCode()

        override fun toString(): String = "SimpleLocation(location=$location, buttonsMask=$buttonsMask)"
    }

    data class Geometry(val geometryData: MapGeometry) : MapState()

    data object MapPlanner : MapState()

    data class LiveNavigation(val args: LiveNavigationArgs) : MapState()

    data class WalkDirections(val args: WalkDirectionsArgs) : MapState()

    data class MobilityMapLocation(val location: Location) : MapState()
}
