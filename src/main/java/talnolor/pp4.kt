/*
 * Exposes the _primeEnergy field of one Co2Data as a mutable property reference; set accepts any
 * Number and stores it as a Double.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class PrimeEnergyProperty(co2Data: Co2Data) :
    MutablePropertyReference0Impl(co2Data, Co2Data::class.java, "_primeEnergy", "get_primeEnergy()D", 0) {
    override fun get(): Any? = (receiver as Co2Data)._primeEnergy
    override fun set(value: Any?) { (receiver as Co2Data)._primeEnergy = (value as Number).toDouble() }
}
