/*
 * Works out whether the map settings screen should be enabled and posts that result to the derived
 * state through the UI posting helper.
 */
package talnolor

import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapConfiguration

class SettingsScreenEnabledAction(
    val settingsEnabledTarget: DerivedState<Boolean>,
    val mapViewModel: MapViewModel
) : Function0<Any?> {
    operator override fun invoke(): Any {
        var settingsScreenEnabled = false
        // Stays false unless the flag is exactly true and a configuration exists; a null flag or
        // null configuration also gives false.
        if (mapViewModel.enabledFlag.getValue() == true) {
            val mapConfig: MapConfiguration? =
                mapViewModel.mapConfiguration.getValue() as MapConfiguration?
            if (mapConfig != null) {
                settingsScreenEnabled = mapConfig.isSettingsScreenEnabled()
            }
        }
        MapLiveDataUtils.postValueOnUi(settingsEnabledTarget, settingsScreenEnabled)
        return Unit
    }
}
