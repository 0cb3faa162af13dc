package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request HimDetails.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_HimDetails")
class HimDetailsRequest : BaseRequest()
