package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request ChatMessageStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_ChatMessageStore")
class ChatMessageStoreRequest : BaseRequest()
