/*
 * Holds booking data that kotlinx.serialization maps to and from short key names, with every
 * property mutable and defaulted so a payload lacking a key still decodes.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name fixes the type identifier apart from the Kotlin class name; non-null defaults
 * such as changeCount -1, isDirect true and bookingLevel 1 apply when their keys are absent.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIBookingObj")
class BookingObj(
    @SerialName("CLD")
    var productTypes: List<ProductType> = emptyList(),
    @SerialName("FP")
    var priceInfo: PriceInfo? = null,
    @SerialName("PRC")
    var tariffInfo: TariffInfo? = null,
    @SerialName("SV")
    var ticketInfo: TicketInfo? = null,
    @SerialName("TK")
    var routeInfo: RouteInfo? = null,
    @SerialName("TV")
    var sectionInfo: SectionInfo? = null,
    @SerialName("CS")
    var departure: String? = null,
    @SerialName("CT")
    var delayMinutes: Int? = null,
    @SerialName("DV")
    var platform: Int? = null,
    @SerialName("FD")
    var changeCount: Int = -1,
    @SerialName("FF")
    var isDirect: Boolean = true,
    @SerialName("FO")
    var price: Int? = null,
    @SerialName("FS")
    var comment: String? = null,
    @SerialName("LVL")
    var capacity: Int? = null,
    @SerialName("NUM")
    var bookingLevel: Int = 1,
    @SerialName("P")
    var notice: String? = null,
    @SerialName("PCR")
    var reference: String? = null,
    @SerialName("PRD")
    var validity: Int? = null,
    @SerialName("VT")
    var vehicleType: String? = null
)
