/*
 * Serializable optional latitude and longitude, null by default, under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.OperationParameters")
data class OperationParameters(val lat: Double? = null, val lng: Double? = null)
