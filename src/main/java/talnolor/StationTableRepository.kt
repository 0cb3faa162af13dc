package talnolor

import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.TimeZone

/**
 * Repository for paged station table requests
 */
interface StationTableRepository {

    /**
     * Gets a state for the current request
     */
    fun requestFlow(): SearchState<TripRequestParams>?

    /**
     * Fetch a page of results for the given request
     */
    suspend fun fetchPage(
        params: TripRequestParams,
        cacheMode: CacheMode = CacheMode.OFF,
        tag: String = ""
    ): Result<EntryList>

    /**
     * Validate a request and return the found error or null if valid
     */
    fun validateRequest(params: TripRequestParams): RequestError?

    suspend fun scrollConnections(
        entries: EntryList,
        params:TripRequestParams
    ): Result<EntryList> {

        // An empty list has no last entry to continue from.
        if (entries.size == 0) {
            return Result.failure(TalnolorException(RequestError.ErrorCode.SCROLL_NOT_POSSIBLE, null))
        }

        // A failing validation is returned before any paging request.
        validateRequest(params)?.let {
            return Result.failure(TalnolorException(it))
        }


        val lastEntry = entries[entries.size - 1]

        // Departure lists page by departure time, others by arrival time.
        val lastEntryTime = if (entries.isDeparture()) lastEntry.stop().departureTime else lastEntry.stop().arrivalTime
        val departure = DateShifter.shift(lastEntry.date(), lastEntryTime)
            ?: return Result.failure(TalnolorException(RequestError.ErrorCode.SCROLL_NOT_POSSIBLE, null))

        // Continue the request one minute after the last entry
        val zone = TimeZone.currentSystemDefault()
        val nextParams = TripRequestParams.Builder(params).apply {
            setRequestTime(TimeConverter.toDateTime(TimeConverter.toInstant(departure, zone) + 60.seconds, zone))
        }.build()

        // Uses fetchPage defaults, so the cache is off and the tag empty.
        return fetchPage(nextParams)
    }
}
