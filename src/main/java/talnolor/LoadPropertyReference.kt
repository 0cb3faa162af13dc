/*
 * Mutable property reference bound to one EcoParams instance; get and set read and write its _load
 * field, casting the value to EcoLoad.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LoadPropertyReference(params: EcoParams) : MutablePropertyReference0Impl(
    params, EcoParams::class.java, "_load", "get_load()Lde/talnolor/hci/model/HCIEcoLoad;", 0
) {

    override fun get(): Any? {
        return (receiver as EcoParams)._load
    }

    override fun set(value: Any?) {
        (receiver as EcoParams)._load = value as EcoLoad?
    }
}
