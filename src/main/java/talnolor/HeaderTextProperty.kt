/*
 * A mutable property reference that reads and writes headerText on a receiver cast to
 * HeaderTextHolder; a set throws unless the value is a String.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class HeaderTextProperty(receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : MutablePropertyReference0Impl(receiver, owner, name, signature, flags) {
    override fun get(): Any? = (receiver as HeaderTextHolder).headerText
    override fun set(value: Any?) {
        (receiver as HeaderTextHolder).headerText = value as String
    }
}
