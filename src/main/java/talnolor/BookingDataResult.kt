package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result BookingData.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_BookingData")
class BookingDataResult : ResponsePayload()
