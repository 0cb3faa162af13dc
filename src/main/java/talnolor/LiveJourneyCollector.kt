package talnolor

class LiveJourneyCollector(private val journeys: JourneyStore): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        journeys.runner.run {
            // Processing runs only while both jobs exist; otherwise the emission is dropped.
            if (executionJob != null && pauseJob != null) {
                executionJob?.process(null)
            }
        }
    }
}
