package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result OneFieldSearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_OneFieldSearch")
class OneFieldSearchResult : ResponsePayload()
