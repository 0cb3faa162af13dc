/*
 * Bound mutable property reference that reads and writes a TripSearchRequest's integer _cTFS.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class CTFSProperty(request: TripSearchRequest?) : MutablePropertyReference0Impl(request, TripSearchRequest::class.java, "_cTFS", "get_cTFS()I", 0) {
    public override fun get(): Any {
        return (receiver as TripSearchRequest?)!!._cTFS
    }

    public override fun set(value: Any) {
        val target: TripSearchRequest? = receiver as TripSearchRequest?
        target!!._cTFS = (value as Number).toInt()
    }
}
