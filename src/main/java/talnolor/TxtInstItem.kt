package talnolor

import kotlinx.serialization.Serializable

/**
 * A link of the common data (HciCommon.urlL) of an HCI result, as an event names its page
 * (EventItem.urlX).
 */
@Serializable
class TxtInstItem {
    var url: String? = null
}
