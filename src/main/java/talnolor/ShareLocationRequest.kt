package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request ShareLocation.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_ShareLocation")
class ShareLocationRequest : BaseRequest()
