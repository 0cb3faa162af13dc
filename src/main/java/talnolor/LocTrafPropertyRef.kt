/*
 * Mutable property reference to the _locTraf string of a LocTrafParams, reading and writing it on
 * the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class LocTrafPropertyRef(owner: LocTrafParams) : MutablePropertyReference0Impl(
    owner, LocTrafParams::class.java, "_locTraf", "get_locTraf()Ljava/lang/String;", 0
) {
    override fun get(): Any? = (receiver as LocTrafParams)._locTraf

    override fun set(value: Any?) {
        (receiver as LocTrafParams)._locTraf = value as String?
    }
}
