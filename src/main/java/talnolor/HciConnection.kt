package talnolor

import kotlinx.serialization.Serializable

/**
 * A part of an HCI request or result: a connection of a trip search or reconstruction (its date as
 * yyyyMMdd, sections, transfers, duration (HHMMSS) and reconstruction context) with its tariff (trfRes) and the tariff
 * items its overview shows (ovwTrfRefL).
 */
@Serializable
class HciConnection(
    var cid: String? = null,
    var date: String? = null,
    var chg: Int = 0,
    var dur: String? = null,
    var secL: List<HciConSection> = emptyList(),
    var ctxRecon: String? = null,
    var trfRes: TariffResult? = null,
    var ovwTrfRefL: List<OverwriteTrfRef> = emptyList(),
)

/**
 * A section of an [HciConnection]: its kind (JNY for a ride, WALK, TRSF, BIKE... for individual
 * transport), its departure and arrival, its journey or its route.
 */
@Serializable
class HciConSection(
    var type: String? = null,
    var dep: HciJourneyStop? = null,
    var arr: HciJourneyStop? = null,
    var jny: HciJourney? = null,
    var gis: HciGisRoute? = null,
)

/**
 * The route of an individual-transport section: its GIS context (by which GisRoute loads it), distance
 * in metres, duration (HHMMSS), whether its instructions and polyline can be asked for, the
 * polylines, the instructions and the altitudes.
 */
@Serializable
class HciGisRoute(
    var ctx: String? = null,
    var dist: Int? = null,
    var durS: String? = null,
    var getDescr: Boolean = false,
    var getPoly: Boolean = false,
    var polyG: PolyGeo? = null,
    var segL: List<HciGisRouteSegment> = emptyList(),
    var posAlt: Int? = null,
    var negAlt: Int? = null,
    var maxAlt: Int? = null,
    var minAlt: Int? = null,
)

/** One instruction of a route: its text, street, distance in metres and icon. */
@Serializable
class HciGisRouteSegment(
    var manTx: String? = null,
    var name: String? = null,
    var dist: Int? = null,
    var icoX: Int? = null,
)
