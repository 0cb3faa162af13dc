/*
 * Serializable result of a check-in journey search, holding the common data, the journey list and
 * technical messages, both lists empty by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_CheckInJourneySearch")
class CheckInJourneySearchResult : HciBase() {
    var common: HciCommon? = null

    /**
     * The payload uses short keys, so these SerialName values must match, not the property names.
     */
    @SerialName("jnyL")
    var journeys: List<HciJourney> = emptyList()

    @SerialName("techMsgL")
    var techMessages: List<String> = emptyList()
}
