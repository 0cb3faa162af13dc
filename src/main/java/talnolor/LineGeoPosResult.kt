/*
 * Response payload, serialized under a fixed name, holding optional common data, a list of lines
 * and technical message strings, both lists empty by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LineGeoPos")
class LineGeoPosResult : ResponsePayload() {
    var common: HciCommon? = null
    var lineL = emptyList<HciLine>()
    var techMsgL: List<String> = emptyList<String>()
}
