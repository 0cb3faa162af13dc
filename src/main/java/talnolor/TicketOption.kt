/*
 * Serializable title and URL pair, serialized under a fixed SerialName.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.ticketing.TicketOption")
class TicketOption(
    val title: String,
    val url: String
)
