package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The HCI wire form of a tariff info box (HCITariffInfoBox, in an HCITariffInfoBoxGroup), beside
 * the app's TariffInfoBox. The serial name identifies this type in polymorphic payloads, so
 * renaming the class must not change it.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCITariffInfoBox")
class HciTariffInfoBox {
    /**
     * Lists default to empty and other fields to null, so absent keys decode without failing.
     */
    var cFltrRefL: List<Int> = emptyList()
    var extCont: ExternalContent? = null
    var fareSetRefL: List<Int> = emptyList()
    var msgL: List<HciMessage> = emptyList()
    var price: TariffPrice2? = null
    var description: String? = null
    var fSecId: String? = null
    var icoX: Int? = null
    var subline: String? = null
    var tSecId: String? = null
    var title: String? = null
}
