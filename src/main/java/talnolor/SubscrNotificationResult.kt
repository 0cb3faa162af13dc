package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result SubscrNotification.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_SubscrNotification")
class SubscrNotificationResult : ResponsePayload()
