package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result FeedbackStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_FeedbackStore")
class FeedbackStoreResult : ResponsePayload()
