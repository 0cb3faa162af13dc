package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result JourneyStructGraphPos.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyStructGraphPos")
class JourneyStructGraphPosResult : ResponsePayload()
