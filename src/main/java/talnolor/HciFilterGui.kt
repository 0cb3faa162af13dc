/*
 * Serializable filter GUI entry whose short serial names desc, icoX, txt and txtA map onto
 * descriptive properties; state and type default to A and U.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIClientFilterGui")
class HciFilterGui {
    @SerialName("desc")
    var description: String? = null

    @SerialName("icoX")
    var iconX: Int? = null
    var state: HciFilterGuiState = HciFilterGuiState.A

    @SerialName("txt")
    var text: String? = null

    @SerialName("txtA")
    var textAlt: String? = null
    var type: HciFilterGuiType = HciFilterGuiType.U
    var zoomMax: Int? = null
    var zoomMin: Int? = null
}
