/*
 * Mutable property reference bound to a BestPriceSearchRequest: get and set read and write its
 * nullable String _bfIOSEnd. A non-null value of another type throws ClassCastException on set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StringPropertyReference(request: BestPriceSearchRequest) : MutablePropertyReference0Impl(
    request,
    BestPriceSearchRequest::class.java,
    "_bfIOSEnd",
    "get_bfIOSEnd()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as BestPriceSearchRequest)._bfIOSEnd

    override fun set(value: Any?) {
        (receiver as BestPriceSearchRequest)._bfIOSEnd = value as String?
    }
}
