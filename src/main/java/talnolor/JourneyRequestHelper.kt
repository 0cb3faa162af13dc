/*
 * Builds HCI journey requests and maps their responses to MatchingJourney lists. loadConnections
 * builds a JourneyGeoPos request for a bounding box, with filters, interval and train position
 * mode. matchJourney builds a JourneyMatch request from filters, date, time and pattern. Both send
 * through the inherited request methods and pass the payload to parseConnections, which needs the
 * response's common data to turn each journey into stops and a product.
 */
package talnolor

import android.text.TextUtils

import io.ktor.client.HttpClient
import talnolor.JourneyFilterMode as FilterType
import talnolor.TrainPosMode as CalcMode

/**
 * Request helper for journey requests that are executed via "JourneyGeoPos", "JourneyDetails" or "JourneyMatch" requests.
 */
class JourneyRequestHelper(
    configuration: ClientConfiguration,
    httpClient: HttpClient,
) : JourneyDetailsClient(configuration, httpClient) {

    companion object {
        private const val DEFAULT_FLAGS = 0

        /**
         * Maps a JourneyGeoPos or JourneyMatch payload to journeys sorted by distance; any other
         * payload type, including null, throws HciException.
         */
        fun parseConnections(payload: Any?): List<MatchingJourney> {
            // Both result types carry jnyL, common, fpB and fpE, so each branch copies them into
            // these locals and a single mapping path follows.
            val journeys: List<HciJourney>
            val common: HciCommon?
            val fpB: String?
            val fpE: String?
            if (payload is JourneyGeoPosResult) {
                journeys = payload.jnyL
                common = payload.common
                fpB = payload.fpB
                fpE = payload.fpE
            } else if (payload is JourneyMatchResult) {
                journeys = payload.jnyL
                common = payload.common
                fpB = payload.fpB
                fpE = payload.fpE
            } else {
                throw HciException("Illegal HCI method in response")
            }
            // Stays null when common is absent, since every conversion below needs it; the call
            // then returns an empty list rather than throwing.
            var list: List<MatchingJourney>? = null
            if (common != null) {
                // Results are sorted by distance after mapping, where a missing distance takes
                // part as -1.
                list = journeys
                    .map { journey ->
                        val product = toJourney(journey, common)
                        val stopL = journey.stopL
                        // Origin and destination need at least two stops; intermediates are set
                        // only for exactly four, e.g. stops A, B, C, D give origin A, destination
                        // D and intermediates B and C, while three stops leave both intermediates
                        // null.
                        val originStop: Stop? = stopL
                            .takeIf { stopL.size >= 2 }
                            ?.firstOrNull()
                            ?.let { toStop(it, common) }
                        val destinationStop: Stop? = stopL
                            .takeIf { stopL.size >= 2 }
                            ?.lastOrNull()
                            ?.let { toStop(it, common) }
                        val firstIntermediateStop: Stop? = if (stopL.size == 4)
                            stopL.getOrNull(1)?.let { toStop(it, common) } else null
                        val secondIntermediateStop: Stop? = if (stopL.size == 4)
                            stopL.getOrNull(2)?.let { toStop(it, common) } else null
                        // A present origin stop's name always replaces the product origin, but the
                        // destination stop's name is used only when the product has no
                        // destination.
                        val adjustedProduct = if (originStop != null) {
                            product.copy(origin = originStop.location.name)
                        } else {
                            product
                        }.let { withOrigin ->
                            if (withOrigin.destination == null && destinationStop != null) {
                                withOrigin.copy(destination = destinationStop.location.name)
                            } else {
                                withOrigin
                            }
                        }
                        // Missing animation data or polyline gives empty geo points; timestamps
                        // and directions below fall back to empty lists the same way.
                        val geoPoints = journey.ani?.polyG?.let { HciUtils.toGeoPoints(it, common) }
                            ?: emptyList()
                        // Only the first operating-days entry is used, decoded together with fpB
                        // and fpE; no entry gives null.
                        val validDays = journey.sDaysL.firstOrNull()
                            ?.let { parseBitmaskRange(it, fpB, fpE, -1, -1) }
                        // Missing distance becomes -1 and missing heading 0; the date is parsed
                        // with BASIC_ISO_DATE (eight digits, year, month, day), and any other
                        // format throws.
                        MatchingJourney(
                            adjustedProduct,
                            originStop,
                            destinationStop,
                            firstIntermediateStop,
                            secondIntermediateStop,
                            distance = journey.dist ?: -1,
                            heading = journey.dirGeo ?: 0,
                            operationDays = validDays,
                            journeyDate = journey.date?.let { date -> EventDate(java.time.LocalDate.parse(date, java.time.format.DateTimeFormatter.BASIC_ISO_DATE)) },
                            hasHimMessages = journey.himL.isNotEmpty(),
                            geoPoints = geoPoints,
                            timestamps = journey.ani?.mSec ?: emptyList(),
                            directions = journey.ani?.dirGeo ?: emptyList(),
                            isBase = journey.isBase
                        )
                    }
                    .sortedWith { a, b ->
                        NullsafeComparisons
                            .compareNullable(a.distance, b.distance)
                    }
            }
            return list ?: emptyList()
        }
    }

    /**
     * Executes a request to load connections in a bounding box and maps the result into a list of [MatchingJourney]
     *
     * @param params The request parameters
     * @return List of connections in the Bounding Box specified by the provided request
     */
    suspend fun loadConnections(params: JourneyBoundingBoxRequestParams): List<MatchingJourney> {
        // The box is sent as a rectangle from its lower-left to its upper-right corner.
        val request = SummaryHolder(
            rect = Rect2(HciUtils.toLocationParam(params.boundingBox.lowerLeft), HciUtils.toLocationParam(params.boundingBox.upperRight))
        )
        // Zero or negative maxJourneys leaves maxJny untouched.
        params.maxJourneys.takeIf { max -> max > 0 }?.let { max -> request.maxJny = max }

        val list: MutableList<JourneyFilter> = ArrayList()
        // These filters exclude each other in this order: a journeyFilter suppresses the
        // connection, station and product filters, and a connectionFilter suppresses station and
        // product filters.
        if (params.journeyFilter != null) {
            list.add(
                JourneyFilter(
                    FilterCategory.JID,
                    FilterType.INC,
                    params.journeyFilter.handle?.value
                )
            )
        } else if (params.connectionFilter != null) {
            list.add(
                JourneyFilter(
                    FilterCategory.CTX_RECON,
                    FilterType.INC,
                    params.connectionFilter.reconstructionKey
                )
            )
        } else {
            // TextUtils.isEmpty is true for both null and an empty string, so either skips the
            // station filter.
            if (!TextUtils.isEmpty(params.stationIdFilter)) {
                list.add(
                    JourneyFilter(
                        FilterCategory.STATIONS,
                        FilterType.INC,
                        params.stationIdFilter!!
                    )
                )
            }
            if (params.products != null) {
                list.add(
                    JourneyFilter(
                        FilterCategory.PROD,
                        FilterType.BIT,
                        params.products!!.toString()
                    )
                )
            }
        }
        // Added outside the chain above, so the UIC attribute filter combines with whichever
        // filter was chosen; an empty string is skipped.
        if (params.uicFilter != null && params.uicFilter.isNotEmpty()) {
            list.add(JourneyFilter(FilterCategory.ATTRJ, FilterType.INC, params.uicFilter!!))
        }
        request.journeyFilters = list
        // Size and step are set only as a pair and only when both are positive; interval 60 with
        // step 0 sets neither.
        if (params.interval > 0 && params.intervalStep > 0) {
            request.perSize = params.interval
            request.perStep = params.intervalStep
        }
        // Only the listed modes are mapped; any other value leaves trainPosMode unset.
        val calcMode = when (params.zugPosMode) {
            ZugPosMode.CALC_REPORT -> CalcMode.CALC_REPORT
            ZugPosMode.CALC -> CalcMode.CALC
            ZugPosMode.CALC_FOR_REPORT_START -> CalcMode.CALC_FOR_REPORT_START
            ZugPosMode.CALC_ONLY -> CalcMode.CALC_ONLY
            ZugPosMode.REPORT_ONLY -> CalcMode.REPORT_ONLY
            ZugPosMode.REPORT_ONLY_WITH_STOPS -> CalcMode.REPORT_ONLY_WITH_STOPS
            ZugPosMode.CALC_FOR_REPORT -> CalcMode.CALC_FOR_REPORT
            else -> null
        }
        if (calcMode != null) {
            request.trainPosMode = calcMode
        }
        // One request is sent; the whole response is checked first, then only its first entry is
        // parsed.
        val requests = arrayOf(ServiceRequest(request, HciServiceMethod.JOURNEY_GEO_POS))
        val result = requestAll(
            requests
        )
        HciUtils.checkResponse(result)
        // With no entries the payload is null, which parseConnections rejects with HciException.
        val first = result.entries.firstOrNull()
        return parseConnections(first?.res)
    }

    /**
     * Unlike loadConnections, UIC and product filters are both added when set; date, time and
     * location extId stay null when absent, and the pattern becomes the request input.
     */
    suspend fun matchJourney(params: JourneyMatchRequestParams): List<MatchingJourney> {
        val list: MutableList<JourneyFilter> = ArrayList()
        if (params.uicFilter != null) {
            list.add(JourneyFilter(FilterCategory.UIC, FilterType.INC, params.uicFilter))
        }
        if (params.products != null) {
            list.add(JourneyFilter(FilterCategory.PROD, FilterType.BIT, params.products.toString()))
        }
        val time = params.time?.let { HciUtils.formatValue(it) }
        val date = params.date?.let { HciUtils.formatLocalDate(it) }
        val extId = params.location?.extId
        val request =
            JourneyMatchRequest(journeyFilters = list, date = date, extId = extId, time = time).apply { input = params.pattern }
        val response = requestSingle(request, HciServiceMethod.JOURNEY_MATCH)
        return parseConnections(response.res)
    }
}
