/*
 * Holds the journey details part of a service response, with serial names mapping the short JSON
 * keys onto properties; any key missing from the input keeps its null or empty default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyDetails")
class JourneyDetailsResult : HciBase() {
    @SerialName("common")
    var commonInfo: HciCommon? = null

    @SerialName("globMsgL")
    var globalMessages: List<HciMessage> = emptyList()

    @SerialName("journey")
    var journey: HciJourney? = null

    @SerialName("techMsgL")
    var technicalMessages: List<String> = emptyList()

    @SerialName("fpB")
    var fpB: String? = null

    @SerialName("fpE")
    var fpE: String? = null

    @SerialName("planrtTS")
    var planrtTS: String? = null
}
