package talnolor

/** The train search's source: the journeys a journey match finds, and its offline or online choice. */
interface JourneyDataSource {
    suspend fun searchJourneys(requestParams: JourneyMatchRequestParams): Result<List<MatchingJourney>>

    fun results(): SearchState<JourneyMatchRequestParams>?
}
