package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A traffic message of the common data (HciCommon.trffMsgL) of an HCI result, as the messages that
 * name it by index show it.
 */
@Serializable
class TimeStyleItem {

    @SerialName("head")
    var head: String? = null

    @SerialName("text")
    var text: String? = null

    @SerialName("icoX")
    var iconX: Int? = null
}
