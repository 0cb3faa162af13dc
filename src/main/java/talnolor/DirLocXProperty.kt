/*
 * Exposes the `_dirLocX` field of one Journey as a mutable property reference; set casts its
 * argument to Int?, so any other type throws.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DirLocXProperty(receiver: Journey) : MutablePropertyReference0Impl(
    receiver,
    Journey::class.java,
    "_dirLocX",
    "get_dirLocX()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? {
        return (receiver as Journey)._dirLocX
    }

    override fun set(value: Any?) {
        (receiver as Journey)._dirLocX = value as Int?
    }
}
