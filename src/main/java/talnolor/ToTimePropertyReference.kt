/*
 * Mutable property reference to _toTime on a bound TariffDaySegment: get reads the field through
 * the receiver, and set writes it after casting to String?.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ToTimePropertyReference constructor(segment: TariffDaySegment) :
    MutablePropertyReference0Impl(
        segment,
        TariffDaySegment::class.java,
        "_toTime",
        "get_toTime()Ljava/lang/String;",
        0
    ) {

    override fun get(): Any? {
        return (receiver as TariffDaySegment)._toTime
    }

    override fun set(value: Any?) {
        (receiver as TariffDaySegment)._toTime = value as String?
    }
}
