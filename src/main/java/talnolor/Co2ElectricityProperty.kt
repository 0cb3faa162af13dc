/*
 * Wraps Co2Data's _co2el as a mutable property reference: get returns the field, and set stores
 * any Number as a Double.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class Co2ElectricityProperty(receiver: Co2Data) : MutablePropertyReference0Impl(receiver, Co2Data::class.java, "_co2el", "get_co2el()D", 0) {
    override fun get(): Any? = (receiver as Co2Data)._co2el

    override fun set(value: Any?) {
        (receiver as Co2Data)._co2el = (value as Number).toDouble()
    }
}
