package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request FeedbackStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_FeedbackStore")
class FeedbackStoreRequest : BaseRequest()
