package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request OneFieldSearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_OneFieldSearch")
class OneFieldSearchRequest : BaseRequest()
