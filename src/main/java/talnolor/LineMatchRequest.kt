package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request class for line matching.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LineMatch")
class LineMatchRequest(

    var jnyFltrL: List<JourneyFilter> = emptyList(),

    var addMainLines: Boolean = false,

    var addSubLines: Boolean = false,

    var input: String? = null,

    var onlyMainLines: Boolean = false

) : BaseRequest()
