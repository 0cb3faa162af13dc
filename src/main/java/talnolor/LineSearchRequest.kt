/*
 * Serializable line search request that adds message and journey filters, a date, grouping and
 * message flags to BaseRequest's fields; each starts empty, null, false or OFF.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LineSearch")
class LineSearchRequest : BaseRequest() {
    /**
     * Both filter lists are serialized under the short keys shown, not under their property names.
     */
    @SerialName("himFltrL")
    var himFilterList: List<FilterItem> = emptyList()
    @SerialName("jnyFltrL")
    var journeyFilterList: List<JourneyFilter> = emptyList()
    var date: String? = null
    var getStatus: Boolean = false
    var grpCtx: String? = null
    var grpMode: GroupMode = GroupMode.OFF
    var himPubDateB: String? = null
    var himPubDateE: String? = null
    var himValidToday: Boolean = false
    var reqHimMsgs: Boolean = false
    var reslvHimMsgs: Boolean = false
}
