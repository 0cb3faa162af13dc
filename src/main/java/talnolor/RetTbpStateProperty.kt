/*
 * Mutable property reference to the Int _retTbpState of a BestPriceSearchResult; set accepts any
 * Number and stores toInt of it, so 2.7 becomes 2.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RetTbpStateProperty(receiver: BestPriceSearchResult) : MutablePropertyReference0Impl(
    receiver,
    BestPriceSearchResult::class.java,
    "_retTbpState",
    "get_retTbpState()I",
    0
) {
    override fun get(): Any? = (receiver as BestPriceSearchResult)._retTbpState
    override fun set(`value`: Any?) { (receiver as BestPriceSearchResult)._retTbpState = (`value` as Number).toInt() }
}
