package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of the HCI service result LocMatch.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocMatch")
class LocMatchResult : ResponsePayload() {
    var common: HciCommon? = null
    var match: LocationMatchResult? = null
}

/** The locations that matched the input, best first. */
@Serializable
@SerialName("de.talnolor.hci.model.HCILocationMatch")
class LocationMatchResult {
    var locL: List<HciLocation> = emptyList()
    var field: String? = null
    var state: String? = null
}
