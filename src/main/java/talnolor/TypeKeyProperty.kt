/*
 * Exposes SettingsHolder's _typeKey field as a mutable property reference bound to one holder,
 * reading and writing it through the receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/* Property reference to [SettingsHolder._typeKey]. */
class TypeKeyProperty(holder: SettingsHolder): MutablePropertyReference0Impl(holder,
    SettingsHolder::class.java, "_typeKey", "get_typeKey()I", 0) {
    override fun get(): Any? {
        return (receiver as SettingsHolder)._typeKey
    }

    /**
     * The value passed to set must be a Number. It is converted with toInt, so any fraction is
     * dropped.
     */
    override fun set(value: Any?) {
        (receiver as SettingsHolder)._typeKey = (value as Number).toInt()
    }
}
