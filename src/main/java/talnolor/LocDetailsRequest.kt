package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request LocDetails.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocDetails")
class LocDetailsRequest : BaseRequest()
