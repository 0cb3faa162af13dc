package talnolor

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
    override suspend fun fetchPage(cw: TripRequestParams, cacheMode: CacheMode, tag: String): Result<EntryList> {
        val result = runCatching {
            val response = hciRepo.searchStations(cw)
            with(HciUtils) { response.checkResponse() }
            hciRepo.parseStationTable(cw, response)
        }
        result.exceptionOrNull()?.let { if (!ErrorPolicy.isRecoverable(it)) throw it }
        return result
    }

    /** A board needs a stop or a scanned stop code. */
    override fun validateRequest(context: TripRequestParams): RequestError? =
        if (context.startLocation == null && context.stboardUrl == null) RequestError(RequestError.ErrorCode.REQUEST_INVALID) else null
}
