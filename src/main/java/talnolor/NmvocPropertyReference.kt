/*
 * Binds the _nmvoc field of one EmissionData as a mutable property reference that reads and writes
 * it.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class NmvocPropertyReference(emissionData: EmissionData) :
    MutablePropertyReference0Impl(emissionData, EmissionData::class.java, "_nmvoc", "get_nmvoc()D", 0) {

    override fun get(): Any? = (receiver as EmissionData)._nmvoc

    override fun set(value: Any?) {
        (receiver as EmissionData)._nmvoc = (value as Number).toDouble()
    }
}
