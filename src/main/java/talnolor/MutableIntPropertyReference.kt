/*
 * A property reference that reads and writes the Int cMZE of the wrapped SearchOnTripRequest
 * through untyped get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutableIntPropertyReference(request: SearchOnTripRequest) : MutablePropertyReference0Impl(request, SearchOnTripRequest::class.java, "_cMZE", "get_cMZE()I", 0) {
    override fun get(): Any? {
        return (receiver as SearchOnTripRequest).cMZE
    }

    override fun set(value: Any?) {
        (receiver as SearchOnTripRequest).cMZE = (value as Number).toInt()
    }
}
