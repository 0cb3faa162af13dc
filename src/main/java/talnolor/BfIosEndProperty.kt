/*
 * Bound mutable property reference to the _bfIOSEnd field of an AndroidEndSettings receiver. get
 * reads that field, and set casts the value to String? before writing it.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BfIosEndProperty(receiver: AndroidEndSettings) : MutablePropertyReference0Impl(
    receiver,
    AndroidEndSettings::class.java,
    "_bfIOSEnd",
    "get_bfIOSEnd()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as AndroidEndSettings)._bfIOSEnd

    override fun set(value: Any?) {
        (receiver as AndroidEndSettings)._bfIOSEnd = value as String?
    }
}
