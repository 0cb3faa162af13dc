package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request LocMatch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocMatch")
class LocMatchRequest : BaseRequest()
