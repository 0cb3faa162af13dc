/*
 * Pairs a journey push subscription with its events and exposes both through PushAboContainer.
 * Equality compares both values, so two instances are equal when their abo and event lists are
 * equal.
 */
package talnolor

import de.talnolor.data.JourneyPushAbo
import de.talnolor.data.PushEvent
import de.talnolor.data.PushAbo

class PushAboWithEvents(private val abo: JourneyPushAbo, private val events: List<PushEvent>) : PushAboContainer() {
    override val pushAbo: PushAbo get() = abo

    override val pushEvents: List<PushEvent> get() = events

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PushAboWithEvents) return false

        if (abo != other.abo) return false
        if (events != other.events) return false

        return true
    }

    override fun hashCode(): Int {
        var result = abo.hashCode()
        // Combines the two hashes with multiplier 31, covering the same fields that equals
        // compares.
        result = 31 * result + events.hashCode()
        return result
    }

    override fun toString(): String {
        return "JourneyAboWithEvents(abo=$abo, events=$events)"
    }


}
