package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result CheckInLocationStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_CheckInLocationStore")
class CheckInLocationStoreResult : ResponsePayload()
