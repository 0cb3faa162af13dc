/*
 * Serializable HCI result for LocGeoReach, decoded from the keys named in SerialName. When a key
 * is absent, the lists stay empty and the nullable fields stay null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocGeoReach")
class LocGeoReachResult : HciBase() {
    @SerialName("common")
    var common: HciCommon? = null

    @SerialName("posL")
    var positions: List<HCIReachPos> = emptyList()

    @SerialName("techMsgL")
    var techMessages: List<String> = emptyList()

    @SerialName("mapLayX")
    var mapLayerX: Int? = null
}
