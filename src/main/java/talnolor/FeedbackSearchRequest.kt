/*
 * Serializable feedback search request carrying journey and location filters under short serial
 * names, plus an optional rectangle, date, time, text and user ids; period defaults to -1 and
 * rcvRole to U.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_FeedbackSearch")
class FeedbackSearchRequest : BaseRequest() {
    @SerialName("jnyFltrL")
    var jnyFilters: List<JourneyFilter> = listOf()
    @SerialName("locFltrL")
    var locFilters: List<LocType> = listOf()
    var rect: Rect2? = null
    var date: String? = null
    var period: Int = -1
    var rcvRole: RcvRole = RcvRole.U
    var rcvUId: String? = null
    var text: String? = null
    var time: String? = null
    var uId: String? = null
}
