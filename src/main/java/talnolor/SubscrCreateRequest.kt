package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request SubscrCreate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_SubscrCreate")
class SubscrCreateRequest : BaseRequest()
