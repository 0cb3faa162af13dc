package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request SubscrStatus: the status a user gives a subscription.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrStatus")
class SubscrStatusRequest(
    var subscrId: Int = 0,
    var userId: String = "",
    var status: StatusEnum? = null,
) : BaseRequest()
