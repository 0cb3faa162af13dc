package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrStatus.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrStatus")
class SubscrStatusResult : ResponsePayload()
