package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request SubscrUpdate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUpdate")
class SubscrUpdateRequest(
    var subscrId: Int = 0,
    var userId: String = "",
    var channels: List<SubscriptionChannel> = emptyList(),
    var conSubscr: ConnectionSubscription? = null,
    var intvlSubscr: IntervalSubscription? = null,
    var jnySubscr: HciSubscrJourney? = null,
    var filterSubscr: FilterSubscription? = null,
    var baim: Boolean = false,
    var reduced: Int? = null,
    var status: StatusEnum? = null,
) : BaseRequest()
