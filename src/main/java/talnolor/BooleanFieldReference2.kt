/*
 * Exposes `_isRepLate` of a `HimMatchJourney` receiver as a mutable property reference that reads
 * and writes the field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BooleanFieldReference2(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (receiver as HimMatchJourney)._isRepLate

    /**
     * A null or non-Boolean value makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as HimMatchJourney)._isRepLate = value as Boolean
    }
}
