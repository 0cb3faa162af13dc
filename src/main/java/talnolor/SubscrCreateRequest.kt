package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request SubscrCreate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrCreate")
class SubscrCreateRequest(
    var userId: String = "",
    var channels: List<SubscriptionChannel> = emptyList(),
    var conSubscr: ConnectionSubscription? = null,
    var intvlSubscr: IntervalSubscription? = null,
    var jnySubscr: HciSubscrJourney? = null,
    var rssSubscr: HciSubscrRss? = null,
    var filterSubscr: FilterSubscription? = null,
    var baim: Boolean = false,
    var reduced: Int? = null,
) : BaseRequest()
