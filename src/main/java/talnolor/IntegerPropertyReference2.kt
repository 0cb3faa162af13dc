/*
 * Exposes the receiver's _dirLocX as a mutable property reference, casting the receiver to
 * HimMatchJourney on every read and write and casting each written value to Int?.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IntegerPropertyReference2 : MutablePropertyReference0Impl {
    constructor(owner: Any?, ownerClass: Class<*>?, name: String, signature: String, flags: Int) : super(owner, ownerClass, name, signature, flags)

    override fun get(): Any? {
        return (this.receiver as HimMatchJourney)._dirLocX
    }

    override fun set(value: Any?) {
        (this.receiver as HimMatchJourney)._dirLocX = value as Int?
    }
}
