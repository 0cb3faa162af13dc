/*
 * Mutable property reference to the _rect field of a ServiceResultStructGraph, which it reads and
 * writes on the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RectPropertyReference(obj: ServiceResultStructGraph) : MutablePropertyReference0Impl(obj, ServiceResultStructGraph::class.java, "_rect", "get_rect()Lde/talnolor/hci/model/HCIGeoRect;", 0) {
    override fun get(): Any? {
        return (receiver as ServiceResultStructGraph)._rect
    }

    /**
     * Any value that is neither an HCIGeoRect nor null fails the cast with ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as ServiceResultStructGraph)._rect = value as HCIGeoRect?
    }
}
