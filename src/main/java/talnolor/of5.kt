/*
 * Exposes the _outDaySegL list of one BestPriceSearchResult as a mutable property reference whose
 * get and set read and write that field on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Reference to the list of day segments of a bound [BestPriceSearchResult].
 */
class OutDaySegListProperty(result: BestPriceSearchResult) : MutablePropertyReference0Impl(
        result, BestPriceSearchResult::class.java, "_outDaySegL", "get_outDaySegL()Ljava/util/List;", 0
) {

    override fun get(): Any? {
        return (receiver as BestPriceSearchResult)._outDaySegL
    }

    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as BestPriceSearchResult)._outDaySegL = value as List<OutDaySeg?>?
    }

}
