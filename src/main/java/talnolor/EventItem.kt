package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An event of the common data (HciCommon.evtL) of an HCI result, which the answer's event places
 * (EventLocation.eventX) name: its texts, group, ids, icon and link (indexes into the common icons
 * and links) and messages. The keys are the HCI model's (HCIEvent) where it names them.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIEvent")
class EventItem {
    @SerialName("groupid")
    var category: String? = null

    @SerialName("name")
    var title: String = ""

    @SerialName("descAdd")
    var subtitle: String? = null

    @SerialName("desc")
    var description: String? = null

    var highlighted: Boolean = false

    var icoX: Int? = null

    var id: String? = null

    @SerialName("extEvtId")
    var extId: String? = null

    var urlX: Int? = null

    var organizer: String? = null

    var msgL: List<HciMessage> = emptyList()
}
