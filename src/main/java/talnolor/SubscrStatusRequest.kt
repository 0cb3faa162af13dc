package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request SubscrStatus.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrStatus")
class SubscrStatusRequest : BaseRequest()
