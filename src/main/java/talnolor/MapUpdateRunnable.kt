package talnolor

import de.talnolor.map.viewmodel.MapViewModel

/**
 * Runnable that passes new data to the MapViewModel.
 */
class MapUpdateRunnable(
    private val viewModel: MapLiveLocations,
    private val event: Connection,
) : Runnable {
    override fun run() {
        // The view model is read at run time, not when the runnable is built.
        val mapViewModel: MapViewModel = viewModel.viewModel
        // The same event is passed as both arguments.
        mapViewModel.updateMap(event, event)
    }
}
