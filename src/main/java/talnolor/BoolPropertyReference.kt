package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable property reference to isDep of a HimMatchJourney receiver. Any other receiver fails the
 * cast.
 */
class BoolPropertyReference(receiver: Any?, c: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(receiver, c, name, signature, flags) {

    override fun get(): Any? = (receiver as HimMatchJourney)._isDep

    /**
     * The field is a plain boolean, so null fails the cast to Boolean.
     */
    override fun set(value: Any?) { (receiver as HimMatchJourney)._isDep = value as Boolean }
}
