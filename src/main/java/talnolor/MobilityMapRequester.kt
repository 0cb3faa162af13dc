package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The mobility map's request for the locations of its visible features: each shown location layer
 * asks the location search of the area (LocGeoPos) for its stops (by the layer's products and
 * station attribute) or its points of interest (by its categories). A new request replaces the
 * running one and ends with the view model; the results are the locations of all layers.
 */
class MobilityMapRequester {
    private val _results = MutableLiveData<List<Location>>(emptyList())
    val results: LiveData<List<Location>> = _results
    private val scope = MainScope()
    private var job: Job? = null

    fun request(context: Context, state: MobilityMapState, zoomLevel: Int, bounds: List<GeoPoint>) {
        val layers = state.featureGroups.filter { it.alwaysEnabled || it.enabled }
            .flatMap { group -> group.features.filter { group.isActive(it) }.mapNotNull { it.layer } }
            .filter { (it.maxZoomlevel ?: Int.MAX_VALUE) > zoomLevel && (it.minZoomlevel ?: 0) <= zoomLevel }.distinct()
        val repository = ConnectionMapper.getLocationRepository(context)
        job?.cancel()
        job = scope.launch {
            _results.value = layers.flatMap { layer ->
                val params = TalnolorLocationGeoPosRequestParams(
                    TalnolorLocationGeoPosSearchAreaBoundingBox(bounds.first(), bounds.last()),
                    locatingType = (if (layer.productMask != null) 2 else 0) or (if (layer.poiCategory.isNotEmpty()) 4 else 0),
                    poiCategories = layer.poiCategory.toSet(),
                    stationAttributeFilter = setOfNotNull(layer.filterAttribute?.takeIf { it.isNotEmpty() }),
                    productMask = layer.productMask)
                repository.locationGeoPosSearch(params).getOrDefault(emptyList())
            }.distinct()
        }
    }

    fun cancel() {
        scope.cancel()
    }
}
