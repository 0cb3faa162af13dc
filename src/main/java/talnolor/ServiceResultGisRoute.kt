/*
 * Serializable route result payload; absent lists decode as empty, absent common as null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GisRoute")
class ServiceResultGisRoute : ResponsePayload() {
    var common: HciCommon? = null
    var conL: List<ConnectionLabel> = emptyList()
    var techMsgL: List<String> = emptyList()
}
