/*
 * A mutable property reference bound to one BestPriceSearchRequest that reads and writes its
 * _periodCombineDep Boolean field. Z in the signature is the JVM descriptor for boolean.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PeriodCombineDepReference(request: BestPriceSearchRequest) :
    MutablePropertyReference0Impl(
        request,
        BestPriceSearchRequest::class.java,
        "_periodCombineDep",
        "get_periodCombineDep()Z",
        0
    ) {
    override fun get(): Any? { // receiver is the BestPriceSearchRequest being called on.
        return (receiver as BestPriceSearchRequest)._periodCombineDep
    }

    /**
     * The value must be a Boolean; any other type fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as BestPriceSearchRequest)._periodCombineDep = value as Boolean
    }
}
