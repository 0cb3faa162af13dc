/*
 * Wraps a Journey's `_approxDelay` Boolean as a bound mutable property reference, casting the
 * receiver back to Journey on each access.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ApproxDelayProperty(
    journey: Journey
) : MutablePropertyReference0Impl(journey, Journey::class.java, "_approxDelay", "get_approxDelay()Z", 0) {
    override fun get(): Any? {
        return (receiver as Journey)._approxDelay
    }

    /**
     * Throws ClassCastException unless value is a Boolean.
     */
    override fun set(value: Any?) {
        (receiver as Journey)._approxDelay = value as Boolean
    }
}
