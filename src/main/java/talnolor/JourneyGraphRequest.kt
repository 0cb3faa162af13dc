package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request JourneyGraph.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_JourneyGraph")
class JourneyGraphRequest : BaseRequest()
