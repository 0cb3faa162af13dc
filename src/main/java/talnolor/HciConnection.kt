package talnolor

import kotlinx.serialization.Serializable

/**
 * A part of an HCI request or result: a connection of a trip search or reconstruction (its date as
 * yyyyMMdd, sections, transfers and reconstruction context).
 */
@Serializable
class HciConnection(
    var cid: String? = null,
    var date: String? = null,
    var chg: Int = 0,
    var secL: List<HciConSection> = emptyList(),
    var ctxRecon: String? = null,
)

/** A section of an [HciConnection]: its kind (JNY for a ride), its departure and arrival, its journey. */
@Serializable
class HciConSection(
    var type: String? = null,
    var dep: HciJourneyStop? = null,
    var arr: HciJourneyStop? = null,
    var jny: HciJourney? = null,
)
