package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result RatingStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_RatingStore")
class RatingStoreResult : ResponsePayload()
