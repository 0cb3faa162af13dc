/*
 * Serializable button description: label text plus a flag marking the button as primary.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.ButtonStyle")
data class ButtonStyle(
    val buttonText: String,
    val primary: Boolean
)
