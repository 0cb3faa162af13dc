package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized under the name "de.talnolor.hci.model.HCIBookingObjGroup", and each field uses its short
 * wire key. All fields default, so absent keys decode to empty lists, null or false, and groups
 * may nest through BOGL.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingObjGroup")
class BookingObjGroup(
    @SerialName("BOGL") var groups: List<BookingObjGroup> = emptyList(),
    @SerialName("BOL") var bookings: List<JourneyPartSerializers> = emptyList(),
    @SerialName("BVL") var alternatives: List<OptionSerializers> = emptyList(),
    @SerialName("DESCR") var descriptions: List<String> = emptyList(),
    @SerialName("PRC") var pricing: PriceSerializer? = null,
    @SerialName("ALT") var alternative: Boolean = false,
    @SerialName("COMB") var combined: Boolean = false,
    @SerialName("OPT") var optional: Boolean = false,
    @SerialName("P") var optionText: String? = null,
    @SerialName("SEQ") var sequential: Boolean = false,
    @SerialName("trfCtx") var trfContext: String? = null,
    @SerialName("type") var bookingType: String? = null,
)
