/*
 * Mutable property reference that reads and writes _toDate directly on the bound TariffDaySegment.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ToDatePropertyRef(tariffDaySegment: TariffDaySegment) :
    MutablePropertyReference0Impl(tariffDaySegment, TariffDaySegment::class.java, "_toDate", "get_toDate()Ljava/lang/String;", 0) {
    override fun get(): Any? = (receiver as TariffDaySegment)._toDate

    /**
     * A value that is neither String nor null fails with ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as TariffDaySegment)._toDate = value as String?
    }
}
