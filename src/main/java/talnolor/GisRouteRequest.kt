package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request GisRoute.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_GisRoute")
class GisRouteRequest : BaseRequest()
