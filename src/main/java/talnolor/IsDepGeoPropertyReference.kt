/*
 * A mutable property reference bound to one Journey that reads and writes its _isDepGeo flag. Set
 * takes a Boolean or null and throws on any other type.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IsDepGeoPropertyReference(journey: Journey) :
    MutablePropertyReference0Impl(journey, Journey::class.java, "_isDepGeo", "get_isDepGeo()Z", 0) {
    override fun get(): Any? {
        return (receiver as Journey)._isDepGeo
    }

    override fun set(value: Any?) {
        (receiver as Journey)._isDepGeo = value as Boolean?
    }
}
