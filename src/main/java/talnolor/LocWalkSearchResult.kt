package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result LocWalkSearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocWalkSearch")
class LocWalkSearchResult : ResponsePayload()
