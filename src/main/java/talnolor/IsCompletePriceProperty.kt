/*
 * Mutable property reference bound to one TariffDaySegment, getting and setting its nullable
 * _isCompletePrice flag by casting the stored receiver back to TariffDaySegment.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IsCompletePriceProperty(receiver: TariffDaySegment) : MutablePropertyReference0Impl(
    receiver, TariffDaySegment::class.java, "_isCompletePrice", "get_isCompletePrice()Ljava/lang/Boolean;", 0
) {
    override fun get(): Any? {
        return (receiver as TariffDaySegment)._isCompletePrice
    }

    override fun set(value: Any?) {
        (receiver as TariffDaySegment)._isCompletePrice = value as Boolean?
    }
}
