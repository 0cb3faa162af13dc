/*
 * Mutable property reference to a SettingsHolder's _startLocId. It reads the Int field and stores
 * any Number through toInt, so 3.7 becomes 3.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class StartLocIdProperty(holder: SettingsHolder) : MutablePropertyReference0Impl(
    holder,
    SettingsHolder::class.java,
    "_startLocId",
    "get_startLocId()I",
    0
) {
    override fun get(): Any? {
        return (receiver as SettingsHolder)._startLocId
    }

    override fun set(value: Any?) {
        (receiver as SettingsHolder)._startLocId = (value as Number).toInt()
    }
}
