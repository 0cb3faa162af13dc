/*
 * Mutable property reference bound to a ServiceResultReconstruction that reads and writes its
 * sotCtxt. set casts the value to HciContext?, so a non-null value of another type throws
 * ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class SotContextProperty2(reconstruction: ServiceResultReconstruction) : MutablePropertyReference0Impl(reconstruction, ServiceResultReconstruction::class.java, "_sotCtxt", "get_sotCtxt()Lde/talnolor/hci/model/HCISOTContext;", 0) {
    override fun get(): Any? {
        return (receiver as ServiceResultReconstruction).sotCtxt
    }

    override fun set(value: Any?) {
        (receiver as ServiceResultReconstruction).sotCtxt = value as HciContext?
    }
}
