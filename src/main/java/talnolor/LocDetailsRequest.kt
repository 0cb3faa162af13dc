package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service request LocDetails: the locations to give details of, with their info
 * texts, events and tariffs when asked.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocDetails")
class LocDetailsRequest(
    @SerialName("locL")
    val locations: List<HciLocation> = emptyList(),
    val getInfotexts: Boolean = false,
    val getEvents: Boolean = false,
    val getTariff: Boolean = false,
) : BaseRequest() {
    /** The most tariffs the answer lists per location. */
    var tariffLimit: Int? = null
}
