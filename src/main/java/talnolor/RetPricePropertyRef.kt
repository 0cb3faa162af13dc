/*
 * Mutable property reference to a fare's _retPrice: get reads it from the receiver, and set casts
 * the value to Int? before storing it.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetPricePropertyRef(fare: HciTariffFare) : MutablePropertyReference0Impl(
    fare,
    HciTariffFare::class.java,
    "_retPrice",
    "get_retPrice()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? = (receiver as HciTariffFare)._retPrice

    override fun set(value: Any?) {
        (receiver as HciTariffFare)._retPrice = value as Int?
    }
}
