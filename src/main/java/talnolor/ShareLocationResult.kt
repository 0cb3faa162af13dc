/*
 * Serializable HCI result for ShareLocation holding common data, technical messages and share
 * texts. Absent keys keep the empty or null defaults.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_ShareLocation")
class ShareLocationResult : HciBase() {
    @SerialName("common")
    var common: HciCommon? = null

    @SerialName("techMsgL")
    var techMessages: List<String> = emptyList()

    @SerialName("texts")
    var texts: List<ShareText> = emptyList()
}
