/*
 * Exposes the _relConsumption field of one EcoParams as a mutable property reference; set accepts
 * any Number and truncates it to an Int, so 2.9 is stored as 2.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RelConsumptionProperty(ecoParams: EcoParams) :
    MutablePropertyReference0Impl(ecoParams, EcoParams::class.java, "_relConsumption", "get_relConsumption()I", 0) {
    override fun get(): Any? = (receiver as EcoParams)._relConsumption
    override fun set(value: Any?) { (receiver as EcoParams)._relConsumption = (value as Number).toInt() }
}
