package talnolor

import de.talnolor.app.MainConfig
import kotlinx.coroutines.coroutineScope

/**
 * Station table repository on the HCI StationBoard service: one page is the board from the
 * request's date and time on.
 */
class HciStationTableRepository(val hciRepo: HciStationTableService) : StationTableRepository {

    /** The HCI service has no offline source to choose. */
    override fun requestFlow(): SearchState<TripRequestParams>? = null

    /**
     * Recoverable errors (the server's, a lost connection) come back as a failed result; others
     * are thrown.
     */
    override suspend fun fetchPage(params: TripRequestParams, cacheMode: CacheMode, tag: String): Result<EntryList> {
        // The tag names the file a page is recorded to or played back from.
        hciRepo.setCacheMode(cacheMode, tag)
        return coroutineScope { HciStationTableSearchCoroutine(this@HciStationTableRepository, TripRequestParams.Builder(params), params).invoke(this) }
    }

    /** A board needs a stop or a scanned stop code. */
    override fun validateRequest(params: TripRequestParams): RequestError? =
        if (params.startLocation == null && params.stboardUrl == null) RequestError(RequestError.ErrorCode.REQUEST_INVALID) else null

    companion object {
        /** Whether a board's answer updates its stop in the request and the history (as a trip search's does). */
        val revitalizeEnabled: Boolean get() = MainConfig.instance.getBoolean("HISTORY_UPDATE_IN_SEARCH", false)
    }
}
