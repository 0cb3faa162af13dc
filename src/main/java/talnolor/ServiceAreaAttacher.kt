/*
 * Feeds the map view model's service areas from its bounding box. attach launches a coroutine in
 * the view model's scope that collects bounding-box changes through ServiceAreaFlow, built from
 * this attacher and a feature named by the query. Each result is written out, with null stored as
 * an empty list.
 */
package talnolor

import android.content.Context
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import de.talnolor.map.viewmodel.MapViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ServiceAreaAttacher(
    val context: Context,
    val query: String,
) {
    /**
     * Replaced on each attach call; cancelling it stops the collection.
     */
    var job: Job? = null

    fun attach(viewModel: MapViewModel) {
        val geoFeature = GeoFeature(query, query, null, null, null)

        job = viewModel.viewModelScope.launch {
            viewModel.boundingBox.asFlow().collect(ServiceAreaFlow(object :
                FlowCollector<List<Any>?> {
                override suspend fun emit(value: List<Any>?) {
                    viewModel.serviceAreas.value = value ?: emptyList()
                }
            }, this@ServiceAreaAttacher, geoFeature))
        }
    }
}
