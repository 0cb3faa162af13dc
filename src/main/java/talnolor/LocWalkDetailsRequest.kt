package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request LocWalkDetails.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocWalkDetails")
class LocWalkDetailsRequest : BaseRequest()
