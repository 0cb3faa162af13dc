package talnolor

import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.data.MapData
import kotlinx.coroutines.flow.update

class UpdateMapCoroutine(
    private val viewModelKey: Any,
    private val styling: MapDataStyling,
    private val viewModel: MapViewModel,
    private val updateMapData: (MapData) -> MapData,
    private val excludeDataKey: Any,
) {

    suspend operator fun invoke() {
        val key = MapDataKey(viewModelKey, styling)
        // If the view model creates no data, the stored set is left as it is.
        val mapData = viewModel.createMapData(key) ?: return
        // Removes entries whose inner key equals excludeDataKey, then adds the new entry built
        // from updateMapData.
        viewModel._mapDataObjects.update { mapDataObjects ->
            mapDataObjects
                .filter { it.key.key != excludeDataKey }
                .toSet()
                .plus(MapDataEntry(key, updateMapData(mapData)))
        }
    }
}
