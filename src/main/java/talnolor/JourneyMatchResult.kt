/*
 * Serializable result of a journey match service call, holding the matched journeys, their groups,
 * the technical messages and a status that defaults to OK.
 */
package talnolor

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Transient

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyMatch")
class JourneyMatchResult : ResponsePayload() {
    var common: HciCommon? = null
    var groups: List<JourneyGroup> = emptyList()
    var jnyL: List<HciJourney> = emptyList()
    var techMsgL: List<String> = emptyList()
    var fpB: String? = null
    var fpE: String? = null

    /**
     * Serialized as lineXml; the transient delegate below reads and writes this same field, so the
     * JSON holds only one copy.
     */
    @SerialName("lineXml")
    var _lineXml: String? = null
    var planrtTS: String? = null
    var resultStatus: ServiceResultStatus = ServiceResultStatus.OK

    @Transient
    var lineXml: String? by this::_lineXml

    init {
        // The lineXml field belongs to the DYNAMO.1 extension.
        Lookups.register(this::_lineXml, "DYNAMO.1")
    }
}
