/*
 * Reads and writes _pLocX of the PositionParameters object given at construction.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to PositionParameters._pLocX
internal class PLocXPropertyReference(params: PositionParameters) : MutablePropertyReference0Impl(
    params,
    PositionParameters::class.java,
    "_pLocX",
    "get_pLocX()Ljava/lang/Integer;",
    0
) {
    override fun get(): Any? = (receiver as PositionParameters)._pLocX

    /**
     * Accepts an Int or null; any other type, a Long included, throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as PositionParameters)._pLocX = value as Int?
    }
}
