/*
 * Serializable response payload for location details: common data plus event locations, locations
 * and technical messages under short JSON keys, each list defaulting to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocDetails")
class RouteResult : ResponsePayload() {
    var common: CommonData? = null
    @SerialName("evtLocL")
    var evtLocations: List<EventLocation> = emptyList()
    @SerialName("locL")
    var locations: List<HciLocation> = emptyList()
    @SerialName("techMsgL")
    var techMessages: List<String> = emptyList()
}
