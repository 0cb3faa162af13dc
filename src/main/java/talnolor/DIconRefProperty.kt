/*
 * Gives a bound reference to one stop's _dIconRX property that can be read and written. get and
 * set cast the stored receiver and then read or assign the field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * DIconRefProperty - bound mutable property reference to HciJourneyStop._dIconRX.
 */
class DIconRefProperty(receiver: HciJourneyStop) :
    MutablePropertyReference0Impl(
        receiver,
        HciJourneyStop::class.java,
        "_dIconRX",
        "get_dIconRX()Ljava/lang/Integer;",
        0
    ) {
    override fun get(): Any? = (receiver as HciJourneyStop)._dIconRX
    override fun set(value: Any?) {
        (receiver as HciJourneyStop)._dIconRX = value as Int?
    }
}
