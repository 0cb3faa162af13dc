package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request BestPriceSearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_BestPriceSearch")
class BestPriceSearchRequest : BaseRequest()
