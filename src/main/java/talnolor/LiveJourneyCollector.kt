package talnolor

import kotlinx.coroutines.flow.FlowCollector

class LiveJourneyCollector(private val journeys: JourneyStore): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        journeys.runner.run {
            // Runs only while both jobs exist; otherwise the emission is dropped. The running load
            // and its wait end, so the runner loads again for the new connection or zoom.
            if (executionJob != null && pauseJob != null) {
                executionJob?.cancel(null)
            }
        }
    }
}
