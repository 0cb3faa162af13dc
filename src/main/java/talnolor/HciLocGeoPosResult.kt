/*
 * Serializable response payload with optional common data plus location and message lists that
 * default to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocGeoPos")
class HciLocGeoPosResult : ResponsePayload() {

    var common: HciCommon? = null
    var locL: List<HciLocation> = emptyList()
    var techMsgL: List<String> = emptyList()

}
