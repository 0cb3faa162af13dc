package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request CheckInJourneySearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInJourneySearch")
class CheckInJourneySearch : BaseRequest()
