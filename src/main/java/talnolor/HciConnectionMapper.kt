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
