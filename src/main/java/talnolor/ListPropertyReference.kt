/*
 * Binds a mutable property reference to a receiver and reads or writes that receiver's cfgGrpIdL
 * list. Both accessors cast the receiver to HimMatchJourney, so any other receiver throws
 * ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class ListPropertyReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun get(): Any? = (receiver as HimMatchJourney).cfgGrpIdL

    override fun set(value: Any?) {
        (receiver as HimMatchJourney).cfgGrpIdL = value as List<String>
    }
}
