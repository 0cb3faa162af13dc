/*
 * Runs a one-field search against the HCI service and turns each returned journey entry into
 * request parameters for follow-up queries. The search may carry a coordinate. Entries refer to
 * locations by index into the response's shared list common.locL, which LocationConverter resolves
 * together with common. The response date and time become the base time shared by every produced
 * parameter.
 */
package talnolor

import de.talnolor.utils.DateTimeUtils
import de.talnolor.hci.model.HCILocationDataType
import io.ktor.client.HttpClient

public class HciRequestService(configuration: ClientConfiguration, webClient: HttpClient) : TalnolorClient(configuration, webClient) {

    /**
     * Each journey entry becomes request parameters for connections (one per departure/arrival
     * pair) or station tables. An empty list is returned when the response isn't a OneFieldSearchResult
     * or has no common data.
     */
    public suspend fun fetchConnections(query: String, geopoint: GeoPoint?, extId: Int?): List<TalnolorRequestParams> {
        val request = OneFieldSearchRequest(query, type = listOf())
        if (geopoint != null) {
            // The coordinate takes the geopoint's E6 integer values, longitude first, and extId is
            // set on it even when null.
            request.coord = Coordinate(geopoint.longitudeE6, geopoint.latitudeE6).apply { this.extId = extId }
        }
        val answer = requestSingle(request, HciServiceMethod.ONE_FIELD_SEARCH)
        val response = answer.res as? OneFieldSearchResult ?: return listOf()

        val common = response.common ?: return listOf()

        // The response time is used only when both date and time are present; otherwise the
        // current system time is used, so every parameter gets a base time.
        val baseTime = response.date
                ?.let { date -> response.time?.let { HciUtils.parseDateTime(date, it).toLocalDateTime() } }
                ?: DateTimeUtils.nowAsSystemDateTime()

        return response.journeys.flatMap { entry ->
            val isDeparture = HCILocationDataType.DEP == response.type
            val locations = common.locL
            when (entry.type) {
                PlannerEntryType.CON -> {
                    // Via locations are resolved once per entry and shared by all of that entry's
                    // connection parameters.
                    val vias = entry.viaIndices.map { LocationConverter.toLocation(locations[it], common) }
                    val params = ArrayList<ConnectionRequestParams>()
                    // one request for every combination of arrival and departure location
                    for (arrivalIndex in entry.arrivalIndices) {
                        // For example, 2 arrival and 3 departure indices yield 6 parameters; an
                        // empty index list on either side yields none.
                        for (departureIndex in entry.departureIndices) {
                            val arrival = LocationConverter.toLocation(locations[arrivalIndex], common)
                            val departure = LocationConverter.toLocation(locations[departureIndex], common)
                            params.add(ConnectionRequestParams(departure, arrival, baseTime, isDeparture, vias = vias))
                        }
                    }
                    params
                }
                // Departure tables use only departure indices and arrival tables only arrival
                // indices, giving one parameter per location.
                PlannerEntryType.STB_DEP -> entry.departureIndices.map {
                    StationTableRequestParams(LocationConverter.toLocation(locations[it], common), baseTime, isDeparture)
                }
                PlannerEntryType.STB_ARR -> entry.arrivalIndices.map {
                    StationTableRequestParams(LocationConverter.toLocation(locations[it], common), baseTime, isDeparture)
                }
                else -> listOf()
            }
        }
    }
}
