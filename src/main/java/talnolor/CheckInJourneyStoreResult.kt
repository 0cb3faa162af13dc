package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result CheckInJourneyStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_CheckInJourneyStore")
class CheckInJourneyStoreResult : ResponsePayload()
