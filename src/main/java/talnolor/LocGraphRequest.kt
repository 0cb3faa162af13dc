package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request LocGraph.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocGraph")
class LocGraphRequest : BaseRequest()
