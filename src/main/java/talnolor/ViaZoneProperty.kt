/*
 * Mutable property reference bound to one RmvTicketData that reads and writes its viaZone.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ViaZoneProperty(ticketData: RmvTicketData) :
    MutablePropertyReference0Impl(ticketData, RmvTicketData::class.java, "_viaZone", "get_viaZone()Ljava/lang/Integer;", 0) {
    override fun get(): Any? {
        return (receiver as RmvTicketData).viaZone
    }

    /**
     * The value is cast to Int?, so a non-Int value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as RmvTicketData).viaZone = value as Int?
    }
}
