/*
 * Pairs a connection push subscription with its push events and exposes them as the base type's
 * pushAbo and pushEvents. Equality, hashing and text form all use both values.
 */
package talnolor

import de.talnolor.data.ConnectionPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent

class ConnectionAboWithEvents(
    open val abo: ConnectionPushAbo,
    open val events: ArrayList<*>
) : ConnectionAboBase() {
    override open val pushAbo: PushAbo
        get() {
            return abo
        }
    override open val pushEvents: List<PushEvent>
        get() {
            return events as List<PushEvent>
        }

    operator override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConnectionAboWithEvents) return false
        if (!this.abo.equals(other.abo)) return false
        if (!this.events.equals(other.events)) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is abo's hash times 31 plus the events list's hash, so equal pairs always hash
        // alike.
        val result = this.abo.hashCode() * 31
        return result + this.events.hashCode()
    }

    override fun toString(): String {
        return "ConnectionAboWithEvents(abo=" + this.abo + ", events=" + this.events + ")"
    }
}
