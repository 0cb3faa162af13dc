package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request GraphGeoPos.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_GraphGeoPos")
class HciGraphGeoPos : BaseRequest()
