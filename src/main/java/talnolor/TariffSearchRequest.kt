/*
 * Request body for a tariff search, serialized with kotlinx.serialization under the class serial
 * name shown, with each property mapped to a short JSON key. Callers pass departure, arrival,
 * date, time and context through the secondary constructor and set the other public fields
 * directly. Two private delegated properties go through Lookups to reach the RMV-related fields.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_TariffSearch")
class TariffSearchRequest() : BaseRequest() {
    @SerialName("arr")
    @JvmField
    var arrival: HciLocation? = null

    @SerialName("dep")
    @JvmField
    var departure: HciLocation? = null

    @SerialName("rmvTicketData")
    @JvmField
    var rmvTicketDataValue: RmvTicketData? = null

    /**
     * Both lists default to empty instead of null, so code that reads them needs no null check.
     */
    @SerialName("trfFilterL")
    @JvmField
    var trfFilterL: List<TrfFilter> = emptyList()

    @SerialName("viaL")
    @JvmField
    var viaL: List<TariffVia> = emptyList()

    @SerialName("fareGroup")
    @JvmField
    var fareGroup: String? = null

    @SerialName("getRmvSortKeysForDistributionChannel")
    @JvmField
    var rmvSortKeysForDistributionChannelValue: String? = null

    @SerialName("purchaseDate")
    @JvmField
    var purchaseDate: String? = null

    /**
     * Defaults to true, and neither constructor changes it.
     */
    @SerialName("singleTicket")
    @JvmField
    var singleTicket: Boolean = true

    @SerialName("travelDate")
    @JvmField
    var travelDate: String? = null

    @SerialName("travelTime")
    @JvmField
    var travelTime: String? = null

    @SerialName("trfCtx")
    @JvmField
    var trfCtx: String? = null

    // Delegates to the serialized fields above, under the keys "RMV.10" to "RMV.12"
    private var rmvTicketData: RmvTicketData? by Lookups.createDelegateNoOwner(this::rmvTicketDataValue, "RMV.10", "RMV.11", "RMV.12")

    private var getRmvSortKeysForDistributionChannel: String? by Lookups.createDelegateNoOwner(this::rmvSortKeysForDistributionChannelValue, "RMV.10", "RMV.11", "RMV.12")

    /**
     * Fields not taken here keep their defaults: null, empty lists, and singleTicket set to true.
     */
    constructor(arrival: HciLocation? = null, departure: HciLocation? = null, travelDate: String? = null, travelTime: String? = null, trfCtx: String? = null) : this() {
        this.arrival = arrival
        this.departure = departure
        this.travelDate = travelDate
        this.travelTime = travelTime
        this.trfCtx = trfCtx
    }
}
