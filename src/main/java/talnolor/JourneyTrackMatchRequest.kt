package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request JourneyTrackMatch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_JourneyTrackMatch")
class JourneyTrackMatchRequest : BaseRequest()
