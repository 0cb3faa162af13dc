/*
 * Feeds connection and zoom changes, debounced to 500 ms of quiet, to the journey store's
 * collector.
 */
package talnolor

import androidx.lifecycle.asFlow
import de.talnolor.map.viewmodel.MapViewModel
import de.talnolor.utils.livedata.multiMapLiveData
import kotlinx.coroutines.flow.debounce

class LiveJourneyFetchJob(
    private val model: MapViewModel,
    private val journeys: JourneyStore
) {
    suspend fun run() {
        val flow = multiMapLiveData(
            model.connectionSource,
            model.zoomFactorSource,
            LiveJourneyMapper()
        ).asFlow().debounce(500)
        // The LiveData flow never completes, so collect returns only on cancellation.
        flow.collect(LiveJourneyCollector(journeys))
    }
}
