/*
 * Mutable property reference bound to one HciTariffFare that reads and writes its nullable
 * _retPriceIsCompletePrice Boolean; set casts its value, so a non-null non-Boolean throws
 * ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetPriceIsCompletePriceProperty(fare: HciTariffFare) : MutablePropertyReference0Impl(
    fare,
    HciTariffFare::class.java,
    "_retPriceIsCompletePrice",
    "get_retPriceIsCompletePrice()Z",
    0,
) {

        override fun get(): Any? {
            return (receiver as HciTariffFare)._retPriceIsCompletePrice
        }

        override fun set(value: Any?) {
            (receiver as HciTariffFare)._retPriceIsCompletePrice = value as Boolean?
        }
}
