package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request CheckInLocationStore.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_CheckInLocationStore")
class CheckInLocationStoreRequest : BaseRequest()
