/*
 * Exposes the _einfachRaus property of one BestPriceSearchRequest as a bound mutable property
 * reference that reads and writes through the stored receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class EinfachRausPropertyRef(bestPriceSearchRequest: BestPriceSearchRequest) : MutablePropertyReference0Impl(
    bestPriceSearchRequest, BestPriceSearchRequest::class.java, "_einfachRaus", "get_einfachRaus()Z", 0
) {
    override fun get(): Any? {
        return (receiver as BestPriceSearchRequest)._einfachRaus
    }

    /**
     * The value is cast to a nullable Boolean, so null is stored as null.
     */
    override fun set(value: Any?) {
        (receiver as BestPriceSearchRequest)._einfachRaus = value as Boolean?
    }
}
