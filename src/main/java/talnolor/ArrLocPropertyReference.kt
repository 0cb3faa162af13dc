/*
 * Gives get and set access to the _arrLoc field of one ArrLocHolder as a bound mutable property
 * reference. set casts its argument to HCILocation.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ArrLocPropertyReference(receiver: ArrLocHolder) :
    MutablePropertyReference0Impl(
        receiver,
        ArrLocHolder::class.java,
        "_arrLoc",
        "get_arrLoc()Lde/talnolor/hci/model/HCILocation;",
        0
    ) {
    override fun get(): Any? {
        return (this.receiver as ArrLocHolder)._arrLoc
    }

    override fun set(value: Any?) {
        (this.receiver as ArrLocHolder)._arrLoc = value as HCILocation?
    }
}
