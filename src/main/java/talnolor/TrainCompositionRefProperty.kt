/*
 * Mutable property reference bound to a ProfileHolder; get and set read and write its aTrnCmpSX
 * field.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrainCompositionRefProperty(_aTrnCmpSX: ProfileHolder) : MutablePropertyReference0Impl(
    _aTrnCmpSX,
    ProfileHolder::class.java,
    "_aTrnCmpSX",
    "get_aTrnCmpSX()Lde/talnolor/hci/model/HCITrainComposition;",
    0,
) {
    override fun get(): Any? {
        return (receiver as ProfileHolder).aTrnCmpSX
    }

    /**
     * Any value that is not a TrainComposition or null throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as ProfileHolder).aTrnCmpSX = value as TrainComposition?
    }
}
