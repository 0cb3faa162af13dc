package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request CheckInTripSearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInTripSearch")
class CheckInTripSearchRequest : BaseRequest()
