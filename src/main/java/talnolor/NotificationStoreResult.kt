package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result NotificationStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_NotificationStore")
class NotificationStoreResult : ResponsePayload()
