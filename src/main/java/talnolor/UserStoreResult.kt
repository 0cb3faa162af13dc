package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result UserStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_UserStore")
class UserStoreResult : ResponsePayload()
