package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request GisSearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_GisSearch")
class GisSearchRequest : BaseRequest()
