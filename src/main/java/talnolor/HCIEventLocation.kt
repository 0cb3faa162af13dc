/*
 * Serializable model with a fixed serial name; eventX and locX must be present when decoding,
 * while date and time may be absent and default to null.
 */
package talnolor

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIEventLocation")
class HCIEventLocation {

    @Required
    var eventX: Int = 0

    @Required
    var locX: Int = 0

    var date: String? = null

    var time: String? = null
}
