package talnolor

import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIStationBoardType
import de.talnolor.utils.DateTimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.format.DateTimeFormatter
import kotlinx.datetime.toJavaLocalDateTime

/**
 * The HCI StationBoard service of the station table: builds the board request from a station
 * table request, sends it through an HCI client and reads the answer into an [EntryList]. The
 * client's cache mode lets a caller record an answer to a file or play it back from there.
 */
class HciStationTableService(private val client: BaseTalnolorClient) : CacheModeSupport by client {

    /** The request of the last search, whose stop [getRequest] finds in the answer. */
    @Volatile
    private var searched: TripRequestParams? = null

    suspend fun searchStations(request: TripRequestParams): ServiceResponse {
        searched = request
        return client.requestAll(arrayOf(ServiceRequest(toBoardRequest(request), HCIServiceMethod.STATION_BOARD)))
    }

    /**
     * The searched stop as the board's answer names it now (the request's revitalized locations);
     * a stop the answer does not name is left out, as in a trip search.
     */
    fun getRequest(response: ServiceResponse): List<RevitalizedLocation> {
        val stored = searched?.startLocation ?: return emptyList()
        val key = stored.requestKey ?: return emptyList()
        val common = response.svcResL.firstNotNullOfOrNull { it.res as? StationBoardResult }?.common
        val answered = common?.locL?.firstOrNull { stored.extId != null && it.extId == stored.extId } ?: return emptyList()
        return listOf(revitalizedLocation(key, stored, LocationConverter.toLocation(answered, common)))
    }

    suspend fun parseStationTable(request: TripRequestParams, response: ServiceResponse): EntryList =
        withContext(Dispatchers.Default) {
            val location = request.startLocation
            StationTableResult(request, response, location == null || location.type == LocationType.DUMMY)
        }

    private fun toBoardRequest(request: TripRequestParams): StationBoardRequest {
        val time = (request.requestTime ?: DateTimeUtils.nowAsSystemDateTime()).toJavaLocalDateTime()
        val location = request.startLocation
        return StationBoardRequest(
            stbLoc = location?.takeIf { it.type != LocationType.DUMMY }?.let {
                HciLocation().apply {
                    extId = it.extId
                    name = it.name
                }
            },
            date = DateTimeFormatter.BASIC_ISO_DATE.format(time),
            time = DateTimeFormatter.ofPattern("HHmmss").format(time),
            type = if (request.bdepart) HCIStationBoardType.DEP else HCIStationBoardType.ARR,
            qrCode = request.stboardUrl,
        )
    }
}
