package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request SubscrUserUpdate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrUserUpdate")
class SubscrUserUpdateRequest : BaseRequest()
