package talnolor

import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.toFailure

/**
 * Repository for paged station table requests
 */
interface StationTableRepository {

    /**
     * Gets a state for the current request
     */
    fun requestFlow(): SearchState<TripRequestParams>

    /**
     * Fetch a page of results for the given request
     */
    suspend fun fetchPage(
        cw: TripRequestParams,
        cacheMode: CacheMode = CacheMode.OFF,
        tag: String = ""
    ): Result<EntryList>

    /**
     * Validate a request and return the found error or null if valid
     */
    fun validateRequest(context: TripRequestParams): RequestError?

    suspend fun scrollConnections(
        entries: EntryList,
        cw:TripRequestParams
    ): Result<EntryList> {

        // An empty list has no last entry to continue from.
        if (entries.size == 0) {
            return toFailure(RequestError.ErrorCode.SCROLL_NOT_POSSIBLE)
        }

        // A failing validation is returned before any paging request.
        toFailure(validateRequest(cw))?.let {
            return it
        }


        val lastEntry = entries[entries.size - 1]

        // Departure lists page by departure time, others by arrival time.
        val lastEntryTime = if (entries.isDeparture()) lastEntry.stop().departureTime else lastEntry.stop().arrivalTime
        val departure = DateShifter.combine(lastEntry.date(), lastEntryTime)

        // Continue the request one minute after the last entry
        val nextTitan = cw.copyWith(
            dateTime = DateTimeUtils.plusSeconds(departure, 60, usc.a())
        )

        // Uses fetchPage defaults, so the cache is off and the tag empty.
        return fetchPage(nextTitan)
    }
}
