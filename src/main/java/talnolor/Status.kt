/*
 * A serializable pairing of a status text with its StatusStyle, under a fixed serial name.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.Status")
data class Status(
	val text: String,
	val style: StatusStyle
)
