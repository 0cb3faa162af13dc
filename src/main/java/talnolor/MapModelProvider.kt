/*
 * Supplies a new MobilityLocationsProvider on each call, built from the fragment's mapViewModel
 * and configuration as they are at call time.
 */
package talnolor

class MapModelProvider(
    private val mapState: MapScreenFragment
) : () -> MobilityLocationsProvider {

    override fun invoke(): MobilityLocationsProvider = MobilityLocationsProvider(
        mapViewModel = mapState.mapViewModel,
        mapConfiguration = mapState.configuration
    )
}
