/*
 * Serializable result payload with optional common data and lists of graph matches and technical
 * messages, both empty by default.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GraphGeoPos")
class GraphGeoPosResult(
    var common: CommonData? = null,
    var graphMatchL: List<GraphMatch> = emptyList(),
    var techMsgL: List<String> = emptyList()
) : ResponsePayload()
