/*
 * A mutable property reference to a ZoneSelection's _startZone that reads and writes the field
 * directly. set throws for any value that is neither null nor an Int.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StartZoneProperty(receiver: ZoneSelection) : MutablePropertyReference0Impl(
    receiver, ZoneSelection::class.java, "_startZone", "get_startZone()Ljava/lang/Integer;", 0
) {
    override fun get(): Any? = (receiver as ZoneSelection)._startZone

    override fun set(value: Any?) {
        (receiver as ZoneSelection)._startZone = value as Int?
    }
}
