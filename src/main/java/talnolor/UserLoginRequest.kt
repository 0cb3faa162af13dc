package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request UserLogin.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_UserLogin")
class UserLoginRequest : BaseRequest()
