package talnolor

import android.content.Context

import de.talnolor.utils.toFailure

/**
 * Repository to search journeys.
 *
 * @property dataSource Service to load journey data.
 */
class JourneyRepository(context: Context) : JourneyDataSource {

    /**
     * Helper that performs the journey requests and reports whether requests can be made.
     */
    private val dataSource: JourneyRequestHelper = ApiClientFactory.createLocationService(context)

    override suspend fun searchJourneys(requestParams: JourneyMatchRequestParams): Result<List<MatchingJourney>> =
        runCatching {
            // The non-local return leaves the function with the offline failure directly, so it
            // never passes through ignoreRecoverableKotlinExceptions.
            checkConnection().toFailure<List<MatchingJourney>>()?.let { return it }
            val result = dataSource.matchJourney(requestParams)
            // An empty match list is reported as a TalnolorException with TRAINSEARCH_EMPTY_RESULT,
            // so callers see a failure rather than a successful empty list.
            if (result.isEmpty()) {
                throw TalnolorException(RequestError.ErrorCode.TRAINSEARCH_EMPTY_RESULT, null)
            }
            result
        }.ignoreRecoverableKotlinExceptions()

    /**
     * Returns an error with code NONE when requests are possible; it is never null.
     */
    fun checkConnection(): RequestError {
        return RequestError(if (dataSource.canRequest()) RequestError.ErrorCode.NONE else RequestError.ErrorCode.DEVICE_OFFLINE, null, null)
    }

    suspend fun searchInBoundingBox(params: JourneyBoundingBoxRequestParams): Result<List<MatchingJourney>> =
        runCatching {
            checkConnection().toFailure<List<MatchingJourney>>()?.let { return it }
            dataSource.loadConnections(params).also { list ->
                if (list.isEmpty()) {
                    throw TalnolorException(RequestError.ErrorCode.TRAINSEARCH_EMPTY_RESULT, null)
                }
            }
        }.ignoreRecoverableKotlinExceptions()

    /**
     * Does not do anything at the moment.
     */
    override fun results(): SearchState<JourneyMatchRequestParams>? {
        // Always null.
        return null
    }
}
