/*
 * Serializable notification-search request. Both filter lists are written under short wire names.
 * Unset fields keep their defaults: empty lists, period -1, receiver role U, and null strings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_NotificationSearch")
class NotificationSearchRequest : BaseRequest() {
    @SerialName("jnyFltrL")
    var jnyFilters: List<JourneyFilter> = emptyList()
    @SerialName("locFltrL")
    var locFilters: List<LocType> = emptyList()
    var rect: Rect2? = null
    var date: String? = null
    var event: String? = null
    var period: Int = -1
    var rcvRole: RcvRole = RcvRole.U
    var rcvUId: String? = null
    var time: String? = null
    var uId: String? = null
}
