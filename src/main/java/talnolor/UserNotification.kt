/*
 * Serializable hint text with an optional icon and action, under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.UserNotification")
data class UserNotification(val hint: String, val icon: Icon? = null, val action: Action? = null)
