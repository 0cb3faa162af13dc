/*
 * Property reference bound to a `SettingsHolder`, whose untyped `get` and `set` read and write its
 * `outputName`; `set` casts its value to `String?`.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/** Mutable reference to the `_outputName` property of a [SettingsHolder]. */
class OutputNameProperty(receiver: SettingsHolder) : MutablePropertyReference0Impl(
    receiver,
    SettingsHolder::class.java,
    "_outputName",
    "get_outputName()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as SettingsHolder).outputName

    override fun set(value: Any?) {
        (receiver as SettingsHolder).outputName = value as String?
    }
}
