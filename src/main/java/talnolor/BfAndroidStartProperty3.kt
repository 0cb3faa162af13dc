/*
 * Exposes the bfAndroidStart field of one TripSearchRequest as a mutable property reference whose
 * get and set act on that bound request.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidStartProperty3(request: TripSearchRequest) : MutablePropertyReference0Impl(
    request,
    TripSearchRequest::class.java,
    "_bfAndroidStart",
    "get_bfAndroidStart()Ljava/lang/String;",
    0
) {
    override fun get(): Any? {
        return (receiver as TripSearchRequest).bfAndroidStart
    }

    /**
     * A non-String value fails the cast; null is accepted.
     */
    override fun set(value: Any?) {
        (receiver as TripSearchRequest).bfAndroidStart = value as String?
    }
}
