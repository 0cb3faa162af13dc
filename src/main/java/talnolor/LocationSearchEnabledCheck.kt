/*
 * Works out whether location search is enabled from the map view model's live data, then hands the
 * result to MapLiveDataUtils.postValueOnUi for the derived state.
 */
package talnolor

import de.talnolor.map.viewmodel.MapLiveDataUtils
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapConfiguration

class LocationSearchEnabledCheck(
    val target: DerivedState<Boolean>,
    val viewModel: MapViewModel,
) : () -> Unit {

    override fun invoke() {
        val value = viewModel.mapConfiguration.value as MapConfiguration?
        var enabled = true
        // A missing configuration counts as not allowing location search. Search then stays
        // enabled only when enabledFlag and loadingOverlay are both true.
        if (value == null || !value.isLocationSearchEnabled()) {
            if (viewModel.enabledFlag.value != true || viewModel.loadingOverlay.value != true) {
                enabled = false
            }
        }
        MapLiveDataUtils.postValueOnUi(target, enabled)
    }
}
