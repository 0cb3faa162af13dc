package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request SubscrUpdate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUpdate")
class SubscrUpdateRequest : BaseRequest()
