/*
 * Holds one tariff entry: an optional ticket definition, an optional external link, a separate
 * fare-info link and the entry's messages. The external link alone decides whether the entry is
 * clickable, and equality, hashing and text output cover all four values.
 */
package de.talnolor.tariff

import android.content.Context
import talnolor.ChildMessageItem
import talnolor.Message
import kotlinx.serialization.Serializable

@Serializable
class TariffDefinition(
    internal val tariffTicketDefinition: TariffTicketDefinition? = null,
    internal var externalLink: ExternalLink? = null,
) : ChildMessageItem {
    /** The ticket under the name the tariff lists and the link factory read it by. */
    val ticketDefinition: TariffTicketDefinition? get() = tariffTicketDefinition

    var externalLinkFareInfo: ExternalLink? = null
    override var messages: List<Message> = ArrayList()

    /**
     * A missing external link means not clickable; otherwise the link's own suspend check decides,
     * so callers must be in a coroutine.
     */
    suspend fun checkClickable(context: Context): Boolean {
        val link = externalLink
        return link != null && link.isClickable(context)
    }

    /**
     * Compares the body properties externalLinkFareInfo and messages as well as both constructor
     * values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffDefinition) return false

        if (tariffTicketDefinition != other.tariffTicketDefinition) return false
        if (externalLink != other.externalLink) return false
        if (externalLinkFareInfo != other.externalLinkFareInfo) return false
        if (messages != other.messages) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four values in the same order as equals, with a multiplier of 31 and
        // null counted as 0.
        var result = tariffTicketDefinition?.hashCode() ?: 0
        result = 31 * result + (externalLink?.hashCode() ?: 0)
        result = 31 * result + (externalLinkFareInfo?.hashCode() ?: 0)
        result = 31 * result + messages.hashCode()
        return result
    }

    override fun toString(): String {
        return "TariffDefinition(tariffTicketDefinition=$tariffTicketDefinition, externalLink=$externalLink, externalLinkFareInfo=$externalLinkFareInfo, messages=$messages)"
    }
}
