/*
 * A serializable response payload whose common data and journey list are stored under the wire
 * names "common" and "jnyL" and read through version lookups, while techMsgL is a plain property.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_JourneyStructGraphPos")
class HCIServiceResult_JourneyStructGraphPos(
    @SerialName("common")
    private var _common: HCICommon? = null,
    @SerialName("jnyL")
    private var _jnyL: List<HCIJourney> = emptyList(),
    var techMsgL: List<String> = emptyList(),
) : ResponsePayload() {
    // Both values are only exposed for the SMARTVMS interface versions.
    var common: HCICommon? by Lookups.versioned(this::_common, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    var jnyL: List<HCIJourney> by Lookups.versionedOrDefault(emptyList(), this::_jnyL, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
