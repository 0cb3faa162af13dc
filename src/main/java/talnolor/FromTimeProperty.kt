/*
 * Mutable property reference bound to one TariffDaySegment, reading and writing its _fromTime
 * string by casting the receiver in get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FromTimeProperty(segment: TariffDaySegment) : MutablePropertyReference0Impl(
    segment,
    TariffDaySegment::class.java,
    "_fromTime",
    "get_fromTime()Ljava/lang/String;",
    0
) {

    override fun get(): Any? =
        (receiver as TariffDaySegment)._fromTime

    override fun set(value: Any?) {
        (receiver as TariffDaySegment)._fromTime = value as String?
    }
}
