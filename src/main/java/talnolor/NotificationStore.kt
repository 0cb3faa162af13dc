/*
 * Serializable request carrying one notification, which must be set before it is read.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_NotificationStore")
class NotificationStore : BaseRequest() {
    lateinit var notification: NotificationInfo
}
