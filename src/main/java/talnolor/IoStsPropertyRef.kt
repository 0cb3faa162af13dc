/*
 * Bound mutable property reference to a SearchOnTripResult2's _bfIOSTS Int field. set accepts any
 * Number and stores its toInt value, so 3.7 becomes 3.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IoStsPropertyRef(target: SearchOnTripResult2) : MutablePropertyReference0Impl(
    target, SearchOnTripResult2::class.java, "_bfIOSTS", "get_bfIOSTS()I", 0
) {

    override fun get(): Any? = (receiver as SearchOnTripResult2)._bfIOSTS

    override fun set(value: Any?) {
        (receiver as SearchOnTripResult2)._bfIOSTS = (value as Number).toInt()
    }
}
