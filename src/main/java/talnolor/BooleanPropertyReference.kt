/*
 * Exposes the isUseCheckBoxRegion flag of a HimMatchJourney receiver as a mutable property
 * reference, casting the receiver on every get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BooleanPropertyReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun get(): Any? {
        return (receiver as HimMatchJourney).isUseCheckBoxRegion
    }

    override fun set(value: Any?) {
        (receiver as HimMatchJourney).isUseCheckBoxRegion = value as Boolean?
    }

}
