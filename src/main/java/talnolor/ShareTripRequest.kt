package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request ShareTrip.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_ShareTrip")
class ShareTripRequest : BaseRequest()
