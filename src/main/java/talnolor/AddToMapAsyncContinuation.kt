/*
 * Asks the view model to create map data for an object and its styling, and returns null if none
 * is made; the result is appended to the view model's map data list only while the coroutine is
 * still active.
 */
package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.addToMapAsync(
    mapObject: Any,
    styling: MapDataStyling,
    viewModel: MapViewModel
): MapData? {

    val mapDataHolder = MapDataKey(mapObject, styling)
    val data = viewModel.createMapData(mapDataHolder) ?: return null

    if (isActive) {
        viewModel._mapDataObjects.update { it + MapDataHolder(mapDataHolder, data) }
    }

    return data
}
