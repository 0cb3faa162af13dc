package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result LocDetails.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocDetails")
class LocDetailsResult : ResponsePayload()
