/*
 * Kotlin mutable property reference bound to one TripSearchRequest, reading and writing its
 * rmvDistributionChannel through the receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvDistributionChannelProperty2(request: TripSearchRequest) :
    MutablePropertyReference0Impl(
        request,
        TripSearchRequest::class.java,
        "_rmvDistributionChannel",
        "get_rmvDistributionChannel()Ljava/lang/String;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as TripSearchRequest).rmvDistributionChannel
    }

    /**
     * A value that is not a String or null fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as TripSearchRequest).rmvDistributionChannel = value as String?
    }
}
