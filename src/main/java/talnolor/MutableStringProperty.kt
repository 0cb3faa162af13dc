/*
 * A property reference that reads and writes its receiver's text; the receiver must be a
 * TextHolder and set values must be Strings, or the casts throw.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class MutableStringProperty(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {

    override fun get(): Any? = (receiver as TextHolder).text

    override fun set(value: Any?) {
        (receiver as TextHolder).text = value as String
    }
}
