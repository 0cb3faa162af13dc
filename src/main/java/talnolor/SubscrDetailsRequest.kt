package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request SubscrDetails.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrDetails")
class SubscrDetailsRequest(
    @SerialName("subscrId")
    var id: Int = 0,
    var userId: String = "",
    var options: String? = null,
    var channelType: DeviceType = DeviceType.UNDEF,
) : BaseRequest()
