package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result LocWalkDetails.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocWalkDetails")
class LocWalkDetailsResult : ResponsePayload()
