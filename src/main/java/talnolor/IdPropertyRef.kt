/*
 * Mutable property reference to one TariffDaySegment's id: get and set cast the stored receiver
 * and read or write id directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IdPropertyRef(segment: TariffDaySegment) : MutablePropertyReference0Impl(segment, TariffDaySegment::class.java, "_id", "get_id()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (this.receiver as TariffDaySegment).id
    }

    override fun set(value: Any?) {
        (this.receiver as TariffDaySegment).id = value as String?
    }
}
