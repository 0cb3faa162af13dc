package talnolor

import de.talnolor.data.PushAbo
import de.talnolor.data.PushEvent

/** The other name ConnectionAboWithEvents gives the base. */
typealias ConnectionAboBase = PushAboContainer

/**
 * An abo read from the push database together with its push events.
 */
abstract class PushAboContainer {
    abstract val pushAbo: PushAbo
    abstract val pushEvents: List<PushEvent>
}
