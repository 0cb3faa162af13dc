package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request BookingData.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_BookingData")
class BookingData : BaseRequest()
