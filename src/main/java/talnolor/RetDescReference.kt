/*
 * Mutable property reference bound to one HciTariffFare, which reads and writes that fare's
 * _retDesc string through get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetDescReference(fare: HciTariffFare) : MutablePropertyReference0Impl(
    fare,
    HciTariffFare::class.java,
    "_retDesc",
    "get_retDesc()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as HciTariffFare)._retDesc

    override fun set(value: Any?) {
        (receiver as HciTariffFare)._retDesc = value as String?
    }
}
