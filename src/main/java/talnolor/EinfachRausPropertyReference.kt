/*
 * Gives a bound, mutable property reference to the _einfachRaus Boolean of one AndroidEndSettings
 * receiver, so reads and writes go to that instance.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class EinfachRausPropertyReference(receiver: AndroidEndSettings) : MutablePropertyReference0Impl(
    receiver,
    AndroidEndSettings::class.java,
    "_einfachRaus",
    "get_einfachRaus()Z",
    0
) {
    override fun get(): Any {
        return (receiver as AndroidEndSettings)._einfachRaus
    }

    override fun set(value: Any?) {
        (receiver as AndroidEndSettings)._einfachRaus = value as Boolean
    }
}
