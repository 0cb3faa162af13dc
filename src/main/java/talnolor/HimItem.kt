package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A service (HIM) message of the common data (HciCommon.himL) of an HCI result, as the messages
 * that name it by index show it. An inactive message (act false) is not shown.
 */
@Serializable
class HimItem {

    @SerialName("head")
    var head: String? = null

    @SerialName("lead")
    var lead: String? = null

    @SerialName("text")
    var text: String? = null

    @SerialName("prio")
    var priority: Int = 100

    @SerialName("icoX")
    var iconX: Int? = null

    @SerialName("act")
    var isVisible: Boolean = true
}
