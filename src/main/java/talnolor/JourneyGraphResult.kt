package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result JourneyGraph.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyGraph")
class JourneyGraphResult : ResponsePayload()
