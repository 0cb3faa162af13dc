/*
 * Mutable property reference bound to a receiver: reading and writing go to a PropertyHolder's
 * value, and set accepts only a String.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StringPropertyReference2(
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : MutablePropertyReference0Impl(boundReceiver, owner, name, signature, flags) {

    override fun get(): Any? {
        return (receiver as PropertyHolder).value
    }

    override fun set(value: Any?) {
        (receiver as PropertyHolder).value = value as String
    }

}
