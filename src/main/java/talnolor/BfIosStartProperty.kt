/*
 * A mutable property reference bound to one BfStartSettings instance, whose get and set read and
 * write its _bfIOSStart string.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIosStartProperty(receiver: BfStartSettings) : MutablePropertyReference0Impl(
    receiver,
    BfStartSettings::class.java,
    "_bfIOSStart",
    "get_bfIOSStart()Ljava/lang/String;",
    0,
) {
    override fun get(): Any? {
        return (receiver as BfStartSettings)._bfIOSStart
    }

    override fun set(value: Any?) {
        (receiver as BfStartSettings)._bfIOSStart = value as String?
    }
}
