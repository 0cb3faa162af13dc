/*
 * Serializable model for a group of tariff info boxes with its messages and an optional caption.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCITariffInfoBoxGroup")
class HCITariffInfoBoxGroup {
    /**
     * The JSON keys msgL and tariffInfoBoxL map here; both lists start empty rather than null.
     */
    @SerialName("msgL")
    var messages = emptyList<HciMessage>()

    @SerialName("tariffInfoBoxL")
    var tariffInfoBoxes = emptyList<HciTariffInfoBox>()

    var caption: String? = null
}
