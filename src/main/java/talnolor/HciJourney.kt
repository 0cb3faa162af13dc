package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One journey (a run of a line) in an HCI result: its id, day, product, direction and stops; the
 * station board gives the stop it was asked for as stbStop.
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
)
