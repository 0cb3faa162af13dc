/*
 * Serializable HCI tariff fare set; the keys fareL, msgL and prc are renamed, the other fields
 * keep their wire names, and absent values stay null or empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffFareSet")
internal class HCITariffFareSet {

    @SerialName("fareL")
    var fareList: List<HciTariffFare> = emptyList()

    @SerialName("msgL")
    var msgList: List<MessageSource> = emptyList()

    var addData: String? = null

    var desc: String? = null

    var fSecId: String? = null

    var fStopRefX: Int? = null

    var icoX: Int? = null

    var name: String? = null

    /**
     * Raw price as decoded; inside this class it is read only through the private prc delegate
     * below.
     */
    @SerialName("prc")
    private var prcValue: Int? = null

    var tSecId: String? = null

    var tStopRefX: Int? = null

    /** tariff: ticket price */
    private var prc: Int? by HciDelegates.rejectErrorHide(::prcValue, "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")

}
