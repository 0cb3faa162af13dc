/*
 * Bound mutable property reference to rmvDistributionChannel of a SearchOnTripRequest. set casts
 * the value to String?, so a non-string value throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RmvDistributionChannelProperty(receiver: SearchOnTripRequest) : MutablePropertyReference0Impl(
    receiver,
    SearchOnTripRequest::class.java,
    "_rmvDistributionChannel",
    "get_rmvDistributionChannel()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as SearchOnTripRequest).rmvDistributionChannel

    override fun set(value: Any?) {
        (receiver as SearchOnTripRequest).rmvDistributionChannel = value as String?
    }
}
