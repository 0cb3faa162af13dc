package talnolor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The mobility map's request for the locations of its visible features: each shown location layer
 * asks the location search of the area (LocGeoPos) for its stops (by the layer's products and
 * station attribute) or its points of interest (by its categories). A new request replaces the
 * running one and ends with the view model; the results are the locations of all layers.
 */
class MobilityMapRequester(private val scope: CoroutineScope) {
    private val _results = MutableLiveData<List<Location>>(emptyList())
    val results: LiveData<List<Location>> = _results
    private var job: Job? = null

    fun request(context: Context, layers: List<LocationLayer>, bounds: List<GeoPoint>) {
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
}
