/*
 * Exposes the _aTrnCmpSX field of a HimMatchJourney receiver as a mutable property reference,
 * casting the bound receiver on each get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BindingPropertyReference(
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return (receiver as HimMatchJourney)._aTrnCmpSX
    }

    /**
     * Throws ClassCastException unless value is a TrainComposition.
     */
    override fun set(value: Any?) {
        (receiver as HimMatchJourney)._aTrnCmpSX = value as TrainComposition
    }
}
