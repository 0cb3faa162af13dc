package talnolor

import de.talnolor.hci.model.HCIServiceMethod
import de.talnolor.hci.model.HCIStationBoardType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.time.format.DateTimeFormatter
import kotlinx.datetime.toJavaLocalDateTime

/**
 * The HCI StationBoard service of the station table: builds the board request from a station
 * table request, sends it through an HCI client and reads the answer into an [EntryList].
 */
class HciStationTableService(private val client: BaseTalnolorClient) {

    suspend fun searchStations(request: TripRequestParams): ServiceResponse =
        client.requestAll(arrayOf(ServiceRequest(toBoardRequest(request), HCIServiceMethod.STATION_BOARD)))

    suspend fun parseStationTable(request: TripRequestParams, response: ServiceResponse): EntryList =
        withContext(Dispatchers.Default) {
            val location = request.startLocation
            StationTableResult(request, response, location == null || location.type == LocationType.DUMMY)
        }

    private fun toBoardRequest(request: TripRequestParams): StationBoardRequest {
        val time = (request.requestTime?.toJavaLocalDateTime() ?: java.time.LocalDateTime.now())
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
