/*
 * Mutable property reference bound to one TrfRequest, reading and writing its _directESuiteCall
 * field by casting the stored receiver back to TrfRequest.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DirectESuiteCallProperty(receiver: TrfRequest) : MutablePropertyReference0Impl(
    receiver, TrfRequest::class.java, "_directESuiteCall", "get_directESuiteCall()Z", 0
) {
    override fun get(): Any? {
        return (receiver as TrfRequest)._directESuiteCall
    }

    override fun set(value: Any?) {
        (receiver as TrfRequest)._directESuiteCall = value as Boolean?
    }
}
