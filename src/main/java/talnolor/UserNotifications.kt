/*
 * A serializable list of user notifications, encoded under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.UserNotifications")
data class UserNotifications(val notifications: List<UserNotification>)
