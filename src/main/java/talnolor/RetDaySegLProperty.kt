/*
 * Mutable property reference bound to one BestPriceSearchResult that reads and writes its
 * _retDaySegL list directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetDaySegLProperty(
    owner: BestPriceSearchResult
) : MutablePropertyReference0Impl(
    owner,
    BestPriceSearchResult::class.java,
    "_retDaySegL",
    "get_retDaySegL()Ljava/util/List;",
    0
) {

    /**
     * Only the List type is checked here, so a wrong element type shows up later, when the list is
     * used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(value: Any?) {
        (receiver as BestPriceSearchResult)._retDaySegL =
            value as List<BestPriceSearchResult.ReturnDaySegment>?
    }

    override fun get(): Any? {
        return (receiver as BestPriceSearchResult)._retDaySegL
    }

}
