/*
 * Bound mutable property reference to ProfileHolder._hasImpRem: get reads the field from the
 * receiver and set writes the value back.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class HasImpRemProperty(
    receiver: ProfileHolder
) : MutablePropertyReference0Impl(
    receiver,
    ProfileHolder::class.java,
    "_hasImpRem",
    "get_hasImpRem()Z",
    0
) {
    override fun get(): Any? {
        return (this.receiver as ProfileHolder)._hasImpRem
    }

    /**
     * A value that is neither null nor Boolean fails the cast with ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as ProfileHolder)._hasImpRem = value as Boolean?
    }
}
