package talnolor

import de.talnolor.hci.model.HCIOneFieldSearchRequestType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object OneFieldSearchTypeSerializer : HciEnumSerializer<HCIOneFieldSearchRequestType>(HCIOneFieldSearchRequestType::class.java)

/** The kind of a one-field search's answer: a trip (CON), a departure or arrival board (STB_DEP, STB_ARR), ... */
typealias PlannerEntryType = @Serializable(with = OneFieldSearchTypeSerializer::class) HCIOneFieldSearchRequestType

/**
 * Body of the HCI service request OneFieldSearch: the typed text, the kinds of answer asked for and
 * the device's position.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_OneFieldSearch")
class OneFieldSearchRequest(
    var input: String? = null,
    var type: List<PlannerEntryType> = emptyList(),
    @SerialName("pos")
    var coord: Coordinate? = null,
    var maxLoc: Int = 5,
) : BaseRequest()
