/*
 * Exposes the bfATS field of one TripSearchResult as a mutable property reference; set accepts any
 * Number and truncates it to Int.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAtsPropertyReference(receiver: TripSearchResult) : MutablePropertyReference0Impl(receiver, TripSearchResult::class.java,
    "_bfATS", "get_bfATS()I", 0) {
    override fun get() = (receiver as TripSearchResult).bfATS

    override fun set(value: Any?) {
        (receiver as TripSearchResult).bfATS = (value as Number).toInt()
    }
}
