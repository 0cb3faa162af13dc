/*
 * Exposes the _addImpact string of one HimImpact as a mutable Kotlin property reference, reading
 * and writing it through the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class AddImpactProperty(impact: HimImpact) : MutablePropertyReference0Impl(
    impact,
    HimImpact::class.java,
    "_addImpact",
    "get_addImpact()Ljava/lang/String;",
    0
) {
    override fun get(): Any? = (receiver as HimImpact)._addImpact

    override fun set(value: Any?) {
        (receiver as HimImpact)._addImpact = value as String?
    }
}
