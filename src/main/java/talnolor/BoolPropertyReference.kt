package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference to isDep of a HimMatchJourney receiver. Any other receiver fails the
 * cast.
 */
class BoolPropertyReference(receiver: Any?, c: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(receiver, c, name, signature, flags) {

    override fun get(): Any? = (receiver as HimMatchJourney).isDep

    /**
     * Accepts null, since the value is cast to Boolean?.
     */
    override fun set(value: Any?) { (receiver as HimMatchJourney).isDep = value as Boolean? }
}
