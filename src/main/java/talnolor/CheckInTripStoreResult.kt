package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result CheckInTripStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_CheckInTripStore")
class CheckInTripStoreResult : ResponsePayload()
