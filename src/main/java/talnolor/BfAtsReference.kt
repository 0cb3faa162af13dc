/*
 * Wraps a BestPriceSearchResult as a mutable property reference to its bfATS value: get returns it
 * boxed, and set stores any Number after toInt.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAtsReference : MutablePropertyReference0Impl {

    constructor(target: BestPriceSearchResult) : super(target, BestPriceSearchResult::class.java, "_bfATS", "get_bfATS()I", 0) {
    }

    override fun get(): Any? {
        return (receiver as BestPriceSearchResult).bfATS;
    }

    override fun set(value: Any?) {
        (receiver as BestPriceSearchResult).bfATS = (value as Number).toInt();
    }
}
