/*
 * Mutable property reference bound to one BestPriceSearchResult, exposing its _outTbpState Int
 * through untyped get and set; set accepts any Number and converts it with toInt.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class OutTbpStateReference(receiver: BestPriceSearchResult) :
    MutablePropertyReference0Impl(receiver, BestPriceSearchResult::class.java, "_outTbpState", "get_outTbpState()I", 0)
{
    override fun get(): Any?
    {
        return (receiver as BestPriceSearchResult)._outTbpState
    }

    override fun set(value: Any?)
    {
        (receiver as BestPriceSearchResult)._outTbpState = (value as Number).toInt()
    }
}
