/*
 * Holds a notification search result decoded by kotlinx.serialization, mapping the short wire keys
 * onto notification, technical message and user lists.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_NotificationSearch")
class NotificationSearchResult : HciBase() {
    @SerialName("notificationL")
    var notifications: List<Notification> = emptyList()

    @SerialName("techMsgL")
    var techMessages: List<String> = emptyList()

    @SerialName("userL")
    var users: List<User> = emptyList()
}
