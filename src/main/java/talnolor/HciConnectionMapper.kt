package talnolor

import kotlinx.datetime.toKotlinLocalDate
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The connection of an HCI result (trip search or reconstruction) as the app's [Connection]: its
 * ride sections with their journeys and stops (the journey's calls from boarding to alighting,
 * else the section's departure and arrival), its walk, transfer, bike and car sections with their
 * routes ([GisConSection]), its date, transfers and reconstruction key. Sections of other kinds
 * are left out. Its tariff is the connection's trfRes ([TariffMapper]).
 */
fun toConnection(con: HciConnection, common: HciCommon): Connection {
    val date = LocalDate.parse(requireNotNull(con.date) { "connection without date" }, DateTimeFormatter.BASIC_ISO_DATE)
        .toKotlinLocalDate()
    val sections = con.secL.mapNotNull { sec ->
        val jny = sec.jny
        val gis = sec.gis
        val gisType = GIS_SECTION_TYPES[sec.type]
        if (sec.type == "JNY" && jny != null) {
            val calls = jny.stopL.ifEmpty { listOfNotNull(sec.dep, sec.arr) }
            JourneySection(
                journey = toJourney(jny, common),
                stops = StopSequence(date, calls.map { toStop(it, common) }),
            )
        } else if (gisType != null && gis != null) {
            GisConSection(
                type = gisType,
                stops = StopSequence(date, listOfNotNull(sec.dep, sec.arr).map { toStop(it, common) }),
                durationInSeconds = gis.durS?.let { hciDurationSeconds(it) },
                distance = gis.dist ?: -1,
                gisData = toGisData(gis, common),
            )
        } else {
            null
        }
    }
    return Connection(
        departureDate = date,
        sections = sections,
        durationInSeconds = con.dur?.let { hciDurationSeconds(it) },
        transferCount = con.chg,
        id = con.cid,
        reconstructionKey = con.ctxRecon,
        _tariff = con.trfRes?.let { TariffMapper.map(it, con.ovwTrfRefL, con.ctxRecon, common) },
    )
}

/**
 * The connections of a trip search, search on trip or partial search answer as the result of the
 * request, with the scroll contexts of the earlier and later pages; a server error is thrown.
 */
fun toTripSearchResult(request: ConnectionRequest2, response: ServiceResponse): TripSearchResult2 {
    HciUtils.checkResponse(response)
    val (connections, common, contexts) = when (val res = response.entries.firstOrNull()?.res) {
        is TripSearchResult -> Triple(res.outConL, res.common, res.outCtxScrB to res.outCtxScrF)
        is SearchOnTripResult -> Triple(res.outConL, res.common, res.outCtxScrB to res.outCtxScrF)
        is PartialSearchResult -> Triple(res.outConL, res.common, res.outCtxScrB to res.outCtxScrF)
        else -> throw HciException("Illegal HCI response format for a trip search.")
    }
    val mapped = if (common == null) emptyList() else connections.map { toConnection(it, common) }
    return TripSearchResult2(request, mapped, contexts.first, contexts.second, requestParams = revitalizedLocations(request, common))
}

/**
 * The request's stops (start, target, vias) under their request keys as the answer's locations
 * of the same ids give them now; a stop the answer does not name is left out (a trip search does
 * not tell that a stop is no longer known).
 */
private fun revitalizedLocations(request: ConnectionRequest2, common: HciCommon?): List<RevitalizedLocation> =
    (listOfNotNull(request.start, request.target) + request.vias).mapNotNull { stored ->
        val key = stored.requestKey ?: return@mapNotNull null
        val answered = common?.locL?.firstOrNull { stored.extId != null && it.extId == stored.extId }
            ?: return@mapNotNull null
        revitalizedLocation(key, stored, LocationConverter.toLocation(answered, common))
    }

/** The app's section types of the HCI individual-transport kinds, by HCI kind. */
private val GIS_SECTION_TYPES = mapOf(
    "WALK" to ConSectionType.WALK,
    "TRSF" to ConSectionType.TRANSFER,
    "BIKE" to ConSectionType.BIKE,
    "KISS" to ConSectionType.KISSRIDE,
    "PARK" to ConSectionType.PARKRIDE,
    "TAXI" to ConSectionType.TAXI,
)

/** Seconds of an HCI duration "HHMMSS" (days may stand in front: "01000500" is a day and five minutes). */
private fun hciDurationSeconds(value: String): Int {
    val hours = value.dropLast(4).toInt()
    val days = if (value.length > 6) value.dropLast(6).toInt() else 0
    return (days * 24 + hours % 100) * 3600 + value.takeLast(4).take(2).toInt() * 60 + value.takeLast(2).toInt()
}

/**
 * The route of a section as the app's [GisData]: its GIS context, whether its instructions and
 * polyline can be asked for, its altitudes, polylines (the answer's encoded polylines) and
 * instructions.
 */
fun toGisData(
    gis: HciGisRoute,
    common: HciCommon,
    getDescription: Boolean = gis.getDescr,
    getPolyline: Boolean = gis.getPoly,
): GisData = GisData(
    gisContext = gis.ctx.orEmpty(),
    isGetDescription = getDescription,
    isGetPolyline = getPolyline,
    altitudeInfo = AltitudeInfo(gis.posAlt, gis.negAlt, gis.maxAlt, gis.minAlt),
    polylines = gis.polyG?.polyXL.orEmpty().mapNotNull { common.polyL.getOrNull(it)?.crdEncYX }
        .map { GisPoint(null, it, emptyMap()) },
    navigationElements = gis.segL.map { seg ->
        NavigationLine(
            name = seg.icoX?.let { common.icoL.getOrNull(it) }?.resource,
            instruction = seg.manTx,
            street = seg.name,
            distance = seg.dist ?: -1,
        )
    },
)
