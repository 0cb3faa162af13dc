package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request UserStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_UserStore")
class UserStoreRequest : BaseRequest()
