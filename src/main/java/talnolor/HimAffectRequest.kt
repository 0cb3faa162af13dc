package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request HimAffect.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_HimAffect")
class HimAffectRequest : BaseRequest()
