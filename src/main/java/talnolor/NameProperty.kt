/*
 * Exposes NameHolder2._name as a mutable property reference bound to one holder, reading and
 * writing the field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class NameProperty(holder: NameHolder2) : MutablePropertyReference0Impl(holder, NameHolder2::class.java, "_name", "get_name()Ljava/lang/String;", 0) {
    override fun get() = (receiver as NameHolder2)._name
    override fun set(value: Any?) { (receiver as NameHolder2)._name = value as String? }
}
