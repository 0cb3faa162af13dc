package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request SubscrChannelCreate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrChannelCreate")
class SubscrChannelCreateRequest(
    var type: DeviceType = DeviceType.ANDROID,
    var userId: String = "",
    var options: List<ChannelCustomer> = emptyList(),
    var subscrTypes: List<SubscriptionType> = emptyList(),
    var active: Boolean = true,
    var name: String? = null,
    var address: String? = null,
    var language: String? = null,
    var channelId: String? = null,
) : BaseRequest()
