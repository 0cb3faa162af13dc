/*
 * Deserializable line-details response payload that holds optional common data, optional line info
 * and technical messages. The messages default to an empty list when absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LineDetails")
class LineDetailsResult : ResponsePayload() {
    var common: HciCommon? = null

    @SerialName("line")
    var line: LineInfo? = null

    @SerialName("techMsgL")
    var techMsgL: List<String> = emptyList()
}
