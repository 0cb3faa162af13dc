package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request LocGeoReach.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocGeoReach")
class LocGeoReachRequest : BaseRequest()
