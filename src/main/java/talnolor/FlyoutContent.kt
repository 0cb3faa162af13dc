package talnolor

import de.talnolor.data.MapGeometry
import de.talnolor.maps.NearbyJourneyParams

/** What a map flyout shows; the map screen picks the flyout's provider by it. */
sealed class FlyoutContent {
    data class Cluster(val locations: List<Location>) : FlyoutContent()
    data class Geometry(val geometry: MapGeometry) : FlyoutContent()
    object LocationList : FlyoutContent()
    data class DetailedLocation(val location: Location) : FlyoutContent()
    data class SimpleLocation(val buttonMask: Int, val location: Location) : FlyoutContent()
    data class Journey(val params: NearbyJourneyParams) : FlyoutContent()
    data class Mobility(val data: MobilityData) : FlyoutContent()
    object ConnectionHistory : FlyoutContent()
    object MapPlanner : FlyoutContent()

    /** The live navigation's connection, which its map screen shows (it builds no flyout for it). */
    data class LiveNavigation(val args: LiveNavigationConnection) : FlyoutContent()

    /** A connection's details, which a map behaviour opens; this screen has no flyout for them (another version's screen shows them). */
    data class ConnectionDetails(val connection: Connection) : FlyoutContent()

    /** A shared vehicle of a mobility provider, with the flyout's buttons to show. */
    data class MobilityData(
        val provider: String?,
        val vehicle: Location,
        val showBookingButton: Boolean = true,
        val showRouteButton: Boolean = true,
        val showDetails: Boolean = true,
    )
}
