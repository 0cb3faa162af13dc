package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request PartialSearch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_PartialSearch")
class PartialSearchRequest : BaseRequest()
