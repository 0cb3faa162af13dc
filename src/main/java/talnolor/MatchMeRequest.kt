package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request MatchMe.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_MatchMe")
class MatchMeRequest : BaseRequest()
