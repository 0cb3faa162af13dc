/*
 * Serializable journey tree response holding shared common data, the tree nodes and technical
 * message strings.
 */
package talnolor

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyTree")
class JourneyTreeResult : ResponsePayload() {

    @SerialName("common")
    var common: HciCommon? = null

    @SerialName("jnyTreeNodeL")
    var journeyTreeNodes: List<HciJourneyTreeNode> = emptyList()

    @SerialName("techMsgL")
    var techMessages: List<String> = emptyList()
}
