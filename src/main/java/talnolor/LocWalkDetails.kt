/*
 * Serializable result payload holding shared common data, a list of walk entries and technical
 * messages; both lists default to empty.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocWalkDetails")
class LocWalkDetails(var common: CommonData? = null, var locWalkL: List<LocWalk> = emptyList(), var techMsgL: List<String> = emptyList()) : ResponsePayload() {
}
