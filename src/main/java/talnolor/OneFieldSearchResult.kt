package talnolor

import de.talnolor.hci.model.HCILocationDataType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object LocationDataTypeSerializer : HciEnumSerializer<HCILocationDataType>(HCILocationDataType::class.java)

/**
 * Body of the HCI service result OneFieldSearch: the requests the server read from the text, their
 * locations in the common data, and the date, time and mode (departure or arrival) they ask for.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_OneFieldSearch")
class OneFieldSearchResult : ResponsePayload() {
    var common: HciCommon? = null
    @SerialName("outDate")
    var date: String? = null
    @SerialName("outTime")
    var time: String? = null
    @SerialName("outMode")
    var type: @Serializable(with = LocationDataTypeSerializer::class) HCILocationDataType = HCILocationDataType.DEP
    @SerialName("reqL")
    var journeys: List<OneFieldSearchEntry> = emptyList()
}

/** One request read from the text (HCIOneFieldSearchRequest): its kind and its locations by index. */
@Serializable
class OneFieldSearchEntry(
    val type: PlannerEntryType? = null,
    @SerialName("depLocRefL")
    val departureIndices: List<Int> = emptyList(),
    @SerialName("arrLocRefL")
    val arrivalIndices: List<Int> = emptyList(),
    @SerialName("viaLocRefL")
    val viaIndices: List<Int> = emptyList(),
)
