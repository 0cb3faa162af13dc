package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapConfiguration

/**
 * Returns `true` if the material switcher is enabled and more than one map mode is available,
 * or if a network layer is configured.
 */
class MapSwitcherPredicate(private val mapViewModel: MapViewModel) : (MapConfiguration) -> Boolean {
    override fun invoke(configuration: MapConfiguration): Boolean {
        // A configured network layer enables the switcher on its own, without any check on the
        // number of map modes.
        return (configuration.isMaterialSwitcherEnabled && mapViewModel.getMapModes().size > 1) || configuration.networkLayer != null
    }
}
