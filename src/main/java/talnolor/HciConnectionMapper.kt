package talnolor

import kotlinx.datetime.toKotlinLocalDate
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * The connection of an HCI result (trip search or reconstruction) as the app's [Connection]: its
 * ride sections with their journeys and stops (the journey's calls from boarding to alighting,
 * else the section's departure and arrival), its date, transfers and reconstruction key. Sections
 * of other kinds (walks, transfers) have no section class in this version and are left out.
 */
fun toConnection(con: HciConnection, common: HciCommon): Connection {
    val date = LocalDate.parse(requireNotNull(con.date) { "connection without date" }, DateTimeFormatter.BASIC_ISO_DATE)
        .toKotlinLocalDate()
    val sections = con.secL.filter { it.type == "JNY" && it.jny != null }.map { sec ->
        val jny = sec.jny!!
        val calls = jny.stopL.ifEmpty { listOfNotNull(sec.dep, sec.arr) }
        JourneySection(
            journey = toJourney(jny, common),
            stops = StopSequence(date, calls.map { toStop(it, common) }),
        )
    }
    return Connection(
        departureDate = date,
        sections = sections,
        transferCount = con.chg,
        id = con.cid,
        reconstructionKey = con.ctxRecon,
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
    return TripSearchResult2(request, mapped, contexts.first, contexts.second)
}
