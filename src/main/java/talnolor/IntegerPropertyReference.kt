/*
 * Mutable property reference bound to an HciContext: get and set read and write its nullable Int
 * ctLocX. A non-null value that is not an Int throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IntegerPropertyReference(holder: HciContext) : MutablePropertyReference0Impl(
    holder,
    HciContext::class.java,
    "_ctLocX",
    "get_ctLocX()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? = (receiver as HciContext).ctLocX

    override fun set(value: Any?) {
        (receiver as HciContext).ctLocX = value as Int?
    }
}
