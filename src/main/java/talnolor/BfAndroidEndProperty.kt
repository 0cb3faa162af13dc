/*
 * Bound mutable property reference for HciTransportCost._bfAndroidEnd: get reads the receiver's
 * field, and set casts the value to String? before writing it.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfAndroidEndProperty(transportCost: HciTransportCost) : MutablePropertyReference0Impl(
    transportCost,
    HciTransportCost::class.java,
    "_bfAndroidEnd",
    "get_bfAndroidEnd()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as HciTransportCost)._bfAndroidEnd

    override fun set(value: Any?) {
        (receiver as HciTransportCost)._bfAndroidEnd = value as String?
    }
}
