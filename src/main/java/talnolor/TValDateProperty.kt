/*
 * Property reference to SettingsHolder._tValDate, letting code read and write that nullable string
 * through a generic mutable property object.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TValDateProperty(holder: SettingsHolder) : MutablePropertyReference0Impl(
    holder,
    SettingsHolder::class.java, "_tValDate",
    "get_tValDate()Ljava/lang/String;", 0
) {
    override fun get() = (receiver as SettingsHolder)._tValDate
    /**
     * A non-string, non-null value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as SettingsHolder)._tValDate = value as String?
    }
}
