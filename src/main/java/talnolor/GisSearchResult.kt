/*
 * Serializable payload of a GIS search response; each field falls back to an empty list or null
 * when its key is absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_GisSearch")
class GisSearchResult(
    @SerialName("preselectionL") var preselections: List<GisPreselection> = emptyList(),
    @SerialName("refLoc") var refLocation: HciLocation? = null,
    @SerialName("techMsgL") var techMessages: List<String> = emptyList(),
) : ResponsePayload()
