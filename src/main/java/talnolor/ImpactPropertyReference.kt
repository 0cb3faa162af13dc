package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * A mutable property reference bound to one HimImpact that reads and writes its _impact field,
 * casting values to String?.
 */
class ImpactPropertyReference(impact: HimImpact): MutablePropertyReference0Impl(
    impact,
    HimImpact::class.java,
    "_impact",
    "get_impact()Ljava/lang/String;",
    0
) {
    override fun get() = (receiver as HimImpact)._impact
    override fun set(value: Any?) {
        (receiver as HimImpact)._impact = value as String?
    }
}
