package talnolor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.GeoRect
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.maps.component.MapComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * The live map's journeys: the vehicles in the map's view with their positions (the HCI journey
 * positions through [JourneyRepository]), filtered by the connection or journey the map shows, and
 * loaded again once the interval their positions cover has passed. [runner] runs the loads; a new
 * connection or zoom ([LiveJourneyFetchJob]) ends the running load and its wait, so the next starts.
 */
class JourneyStore(context: Context, private val mapComponent: MapComponent, private val model: MapViewModel) {
    val runner = PhasedJobRunner()
    val journeys = MutableLiveData<List<MatchingJourney>>(emptyList())
    private val repository = JourneyRepository(context)

    fun start(scope: CoroutineScope) = runner.start({ load() }, {}, scope, Dispatchers.Main)

    private suspend fun load() {
        val projection = mapComponent.projection
        val viewport = projection.viewport
        val zoom = projection.zoomLevel
        val view = GeoRect(listOf(projection.fromPixels(viewport.left.toFloat(), viewport.bottom.toFloat(), zoom),
            projection.fromPixels(viewport.right.toFloat(), viewport.top.toFloat(), zoom)))
        val content = model.connectionSource.value
        val params = JourneyBoundingBoxRequestParams(view, null, null, content?.journey, content?.connection, null, null)
        // no vehicle in view, or a failed load, leaves the map without vehicles
        journeys.value = repository.searchInBoundingBox(params).getOrDefault(emptyList())
        delay(JourneyBoundingBoxRequestParams.TIME_INTERVAL.toLong())
    }
}
