package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result LineSearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LineSearch")
class LineSearchResult : ResponsePayload()
