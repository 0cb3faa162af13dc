/*
 * Exposes the _bfIOSTS property of one BestPriceSearchResult as a bound mutable property
 * reference, so reads and writes go straight to the receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound property reference to [BestPriceSearchResult._bfIOSTS].
 */
class BfIostsPropertyReference(result: BestPriceSearchResult) : MutablePropertyReference0Impl(
    result,
    BestPriceSearchResult::class.java,
    "_bfIOSTS",
    "get_bfIOSTS()I",
    0,
) {
    override fun get(): Any? {
        return (receiver as BestPriceSearchResult)._bfIOSTS
    }

    /**
     * Any Number is accepted and converted with toInt, so a Long or Double value is narrowed
     * before it is stored.
     */
    override fun set(value: Any?) {
        (receiver as BestPriceSearchResult)._bfIOSTS = (value as Number).toInt()
    }
}
