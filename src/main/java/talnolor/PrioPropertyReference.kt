/*
 * Mutable reference to a HimImpact's _prio. get and set cast the bound receiver and read or write
 * the field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class PrioPropertyReference(reflect: HimImpact) :
    MutablePropertyReference0Impl(reflect, HimImpact::class.java, "_prio", "get_prio()Ljava/lang/Integer;", 0) {

    override fun get(): Any? = (receiver as HimImpact)._prio
    override fun set(value: Any?) {
        (receiver as HimImpact)._prio = value as Int?
    }
}
