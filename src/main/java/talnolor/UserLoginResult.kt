package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result UserLogin.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_UserLogin")
class UserLoginResult : ResponsePayload()
