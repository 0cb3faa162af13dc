/*
 * Serializable response payload for a feedback search that maps the wire keys feedbackL, techMsgL
 * and userL to lists, each defaulting to empty when absent.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_FeedbackSearch")
class FeedbackSearchResult(
    @SerialName("feedbackL")
    var feedbackList: List<FeedbackItem> = emptyList(),
    @SerialName("techMsgL")
    var techMsgList: List<String> = emptyList(),
    @SerialName("userL")
    var userList: List<User> = emptyList(),
) : ResponsePayload()
