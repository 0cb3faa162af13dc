package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result HimDetails.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_HimDetails")
class HimDetailsResult : ResponsePayload()
