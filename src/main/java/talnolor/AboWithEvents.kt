package talnolor

import de.talnolor.data.IntervalPushAbo
import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent

/**
 * An interval abo read from the push database together with its push events.
 */
class AboWithEvents(val abo: IntervalPushAbo, val events: List<PushEvent>) : PushAboContainer() {
    override val pushAbo: PushAbo get() = abo
    override val pushEvents: List<PushEvent> get() = events
}
