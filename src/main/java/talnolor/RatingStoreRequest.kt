package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request RatingStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_RatingStore")
class RatingStoreRequest : BaseRequest()
