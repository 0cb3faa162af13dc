package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result RatingSearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_RatingSearch")
class RatingSearchResult : ResponsePayload()
