package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result ChatMessageStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_ChatMessageStore")
class ChatMessageStoreResult : ResponsePayload()
