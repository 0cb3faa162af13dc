/*
 * Bound mutable property reference that reads and writes an HciContext's nullable integer sectX
 * directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SectXPropertyReference(receiver: HciContext) : MutablePropertyReference0Impl(
    receiver, HciContext::class.java, "_sectX", "get_sectX()Ljava/lang/Integer;", 0
) {
    override fun get(): Any? {
        return (receiver as HciContext).sectX
    }

    /**
     * A non-Int, non-null value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as HciContext).sectX = value as Int?
    }
}
