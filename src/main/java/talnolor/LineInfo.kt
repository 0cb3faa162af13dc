package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A part of an HCI request or result.
 */
@Serializable
class LineInfo(
    @SerialName("lineId")
    var id: String? = null,
    @SerialName("prodX")
    var productIndex: Int? = null,
    @SerialName("jnyL")
    var journeys: List<HciJourney> = emptyList(),
)
