/*
 * Carries the parameters of a chat-message search as a serializable request whose properties are
 * written under the short wire names given by SerialName; unset fields keep the defaults below,
 * such as an empty filter list or null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_ChatMessageSearch")
class ChatMessageSearchRequest : BaseRequest() {
    @SerialName("jnyFltrL")
    var journeyFilters: List<JourneyFilter> = listOf()

    @SerialName("locFltrL")
    var locationFilters: List<LocType> = listOf()

    @SerialName("rect")
    var rect: Rect2? = null

    @SerialName("date")
    var date: String? = null

    @SerialName("period")
    var period: Int = -1

    @SerialName("rcvRole")
    var rcvRole: RcvRole = RcvRole.U

    @SerialName("rcvUId")
    var rcvUId: String? = null

    @SerialName("time")
    var time: String? = null

    @SerialName("uId")
    var uId: String? = null
}
