package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request HimMatch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_HimMatch")
class HimMatchRequest : BaseRequest()
