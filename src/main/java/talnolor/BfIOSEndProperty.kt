package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference to TripSearchRequest.bfIOSEnd. The signature string has to match the
 * getter of that field.
 */
class BfIOSEndProperty(tripSearchRequest: TripSearchRequest?) :
    MutablePropertyReference0Impl(
        tripSearchRequest,
        TripSearchRequest::class.java,
        "_bfIOSEnd",
        "get_bfIOSEnd()Ljava/lang/String;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as TripSearchRequest).bfIOSEnd
    }

    override fun set(value: Any?) {
        (receiver as TripSearchRequest).bfIOSEnd = value as String?
    }
}
