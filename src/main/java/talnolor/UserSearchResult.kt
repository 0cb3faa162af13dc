package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result UserSearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_UserSearch")
class UserSearchResult : ResponsePayload()
