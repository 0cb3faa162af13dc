/*
 * Line-details request extending BaseRequest; each field is mutable and defaults to empty filters,
 * null date and ids, journey mode OFF and reslvHimMsgs false.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LineDetails")
class LineDetailsRequest(

    var jnyFltrL: List<JourneyFilter> = emptyList(),

    var jnyDate: String? = null,

    var jnyMode: JourneyMode = JourneyMode.OFF,

    var lineId: String? = null,

    var pid: String? = null,

    var reslvHimMsgs: Boolean = false,

    ) : BaseRequest()
