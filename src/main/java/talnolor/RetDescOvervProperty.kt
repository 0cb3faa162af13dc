/*
 * Exposes the _retDescOverv field of one HciTariffFare as a bound mutable property reference; set
 * casts to String?, so values of other types throw.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetDescOvervProperty(fare: HciTariffFare) :
    MutablePropertyReference0Impl(fare, HciTariffFare::class.java, "_retDescOverv", "get_retDescOverv()Ljava/lang/String;", 0) {
    override fun get() = (receiver as HciTariffFare).`_retDescOverv`
    override fun set(value: Any?) {
        (receiver as HciTariffFare).`_retDescOverv` = value as String?
    }
}
