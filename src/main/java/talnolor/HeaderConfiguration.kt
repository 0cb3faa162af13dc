/*
 * Serializable header settings: a required title and an optional background image defaulting to
 * null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.config.more.HeaderConfiguration")
data class HeaderConfiguration(val backgroundImage: String? = null, val title: String)
