/*
 * Property reference bound to one EcoParams: it reads _relVhclWeight and writes any Number to it,
 * truncated by toInt.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RelVhclWeightReference(params: EcoParams) : MutablePropertyReference0Impl(params, EcoParams::class.java, "_relVhclWeight", "get_relVhclWeight()I", 0) {
    override fun get(): Any? {
        return (this.receiver as EcoParams)._relVhclWeight
    }

    override fun set(value: Any?) {
        (this.receiver as EcoParams)._relVhclWeight = (value as Number).toInt()
    }
}
