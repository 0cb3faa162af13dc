/*
 * A mutable property reference bound to an EcoParams that reads and writes its _fuelType field,
 * casting in both get and set.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class FuelTypeProperty(params: EcoParams) : MutablePropertyReference0Impl(
    params,
    EcoParams::class.java,
    "_fuelType",
    "get_fuelType()Lde/talnolor/hci/model/HCIEcoFuelType;",
    0
) {
    override fun get(): Any? {
        return (receiver as EcoParams)._fuelType
    }

    override fun set(value: Any?) {
        (receiver as EcoParams)._fuelType = value as HCIEcoFuelType?
    }
}
