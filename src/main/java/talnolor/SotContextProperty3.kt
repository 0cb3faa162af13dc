/*
 * Reads and writes the _sotCtxt field of one BestPriceSearchResult as a mutable property
 * reference.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SotContextProperty3(receiver: BestPriceSearchResult) :
    MutablePropertyReference0Impl(
        receiver,
        BestPriceSearchResult::class.java,
        "_sotCtxt",
        "get_sotCtxt()Lde/talnolor/hci/model/HCISOTContext;",
        0,
    ) {
    override fun get(): Any? = (receiver as BestPriceSearchResult)._sotCtxt

    /**
     * Any value that is not an HCISOTContext or null fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as BestPriceSearchResult)._sotCtxt = (value as HCISOTContext?)
    }
}
