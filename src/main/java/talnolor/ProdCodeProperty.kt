/*
 * A mutable property reference bound to one HimImpact instance, which reads and writes its
 * _prodCode field through the receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ProdCodeProperty(impact: HimImpact) : MutablePropertyReference0Impl(impact, HimImpact::class.java, "_prodCode", "get_prodCode()Ljava/lang/String;", 0) {

    override fun get(): Any? {
        return (receiver as HimImpact)._prodCode
    }

    override fun set(value: Any?) {
        (receiver as HimImpact)._prodCode = value as kotlin.String?
    }
}
