package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One journey (a run of a line) in an HCI result: its id, day, product, direction and stops; the
 * station board gives the stop it was asked for as stbStop, a journey position search its course
 * ahead (ani), its service days and messages, a trip search how often its line runs (freq).
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourney")
class HciJourney(
    var jid: String? = null,
    var date: String? = null,
    var prodX: Int? = null,
    var dirTxt: String? = null,
    var dirGeo: Int? = null,
    var stopL: List<HciJourneyStop> = emptyList(),
    var stbStop: HciJourneyStop? = null,
    @SerialName("approxDelay")
    var isApproxDelay: Boolean = false,
    var isBase: Boolean = false,
    var dist: Int? = null,
    var ani: HciJourneyAnimation? = null,
    var sDaysL: List<ServiceDays> = emptyList(),
    var himL: List<HciMessage> = emptyList(),
    var freq: HciJourneyFrequency? = null,
)

/** How often a journey's line runs (minutes between runs, minC to maxC) and its next runs (jnyL). */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyFrequency")
class HciJourneyFrequency(
    var minC: Int? = null,
    var maxC: Int? = null,
    var jnyL: List<HciJourney> = emptyList(),
)

/**
 * The course of a journey over the period a journey position search asks for: its polyline (the
 * common data's polylines), the milliseconds from the search time at which it reaches each point,
 * and its heading there.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyAnimation")
class HciJourneyAnimation(
    var polyG: PolyGeo? = null,
    var mSec: List<Int> = emptyList(),
    var dirGeo: List<Int> = emptyList(),
)
