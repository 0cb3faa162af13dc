package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result BestPriceSearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_BestPriceSearch")
class BestPriceSearchResult : ResponsePayload()
