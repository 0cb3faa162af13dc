/*
 * Property reference whose get reads value from its receiver, which must be a ValueHolder4.
 */
package talnolor

import kotlin.jvm.internal.PropertyReference0Impl

class ValuePropertyReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? {
        return (receiver as ValueHolder4<*>).value
    }
}
