package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrValidate.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrValidate")
class SubscrValidateResult : ResponsePayload()
