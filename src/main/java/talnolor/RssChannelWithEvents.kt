/*
 * Pairs an RSS channel and its items with a list of events. Equality, hashing and the text form
 * cover both fields in that order.
 */
package talnolor

import de.talnolor.data.rss.RssChannelWithItems
import java.util.ArrayList

class RssChannelWithEvents(
    val channelWithItems: RssChannelWithItems,
    val events: ArrayList<*>,
) {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is RssChannelWithEvents) {
            return false
        }

        val other = obj as RssChannelWithEvents
        if (this.channelWithItems != other.channelWithItems) {
            return false
        }
        // Events compare as lists, so the same events in a different order are not equal.
        return this.events == other.events
    }

    override fun hashCode(): Int {
        // Returns the channel hash times 31 plus the events hash, which keeps it consistent with
        // equals.
        return (this.channelWithItems.hashCode() * 31) + this.events.hashCode()
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("RssChannelWithEvents(channelWithItems=")
        sb.append(this.channelWithItems)
        sb.append(", events=")
        sb.append(this.events)
        sb.append(')')
        return sb.toString()
    }
}
