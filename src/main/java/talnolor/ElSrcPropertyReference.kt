/*
 * Bound mutable property reference to the _elSrc field of one EcoParams; get and set cast the
 * stored receiver and access the field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ElSrcPropertyReference(receiver: EcoParams) :
    MutablePropertyReference0Impl(
        receiver, EcoParams::class.java, "_elSrc", "get_elSrc()Lde/talnolor/hci/model/HCIEcoElectricitySource;", 0
    ) {
    override fun get(): Any? = (receiver as EcoParams)._elSrc

    override fun set(value: Any?) { (receiver as EcoParams)._elSrc = value as HCIEcoElectricitySource? }
}
