/*
 * Runs a station table search as a coroutine body. It builds the request and checks the response.
 * When revitalizing applies, it may replace the start location from the revitalized request, and
 * then it parses the table. A recoverable failure comes back inside the Result, and any other
 * failure is rethrown.
 */
package talnolor

import de.talnolor.data.history.HistoryUpdate
import kotlinx.coroutines.CoroutineScope

internal class HciStationTableSearchCoroutine(
    private val hciRepository: HciStationTableRepository,
    private val builderSource: TripRequestParams.Builder,
    private val requestSource: TripRequestParams
) : suspend (CoroutineScope) -> Result<EntryList> {
    override suspend fun invoke(scope: CoroutineScope): Result<EntryList> {
        val result = runCatching {
            val response = hciRepository.hciRepo.searchStations(builderSource.build())
            ErrorsField.checkResponse(response)
            // Skipped when revitalizing is switched off or the request has no start location, so
            // the parse uses the builder unchanged.
            if (HciStationTableRepository.revitalizeEnabled && requestSource.startLocation != null) {
                val requestParams = HistoryUpdate.applyRevitalizedStationTableRequestParams(
                    hciRepository.hciRepo.getRequest(response),
                    requestSource
                )
                if (requestParams != null) {
                    // Changes the shared builder, so the parse below builds its request with the
                    // replaced location.
                    builderSource.putLocations(requestParams.getLocation(0))
                }
            }
            hciRepository.hciRepo.parseStationTable(builderSource.build(), response)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // A recoverable error is logged and still returned as a failed Result rather than
            // swallowed.
            if (ErrorPolicy.isRecoverable(error)) {
                error.printStackTrace()
            } else {
                throw error
            }
        }
        return result
    }
}
