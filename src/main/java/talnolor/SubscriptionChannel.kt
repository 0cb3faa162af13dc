package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A channel of a push server user as requests and results carry it (HCISubscrChannel): its id,
 * name, device kind, the message types it receives, its customer entries and its address.
 */
@Serializable
class SubscriptionChannel(
    @SerialName("channelId")
    var id: String = "",
    @SerialName("name")
    var description: String? = null,
    var talnolorProductId: String? = null,
    @SerialName("type")
    var kind: DeviceType = DeviceType.UNDEF,
    @SerialName("subscrTypes")
    var types: List<SubscriptionType> = emptyList(),
    var pushCount: Int = 0,
    var useBaim: Boolean = false,
    @SerialName("options")
    var customers: List<ChannelCustomer> = emptyList(),
    var address: String? = null,
)
