/*
 * Bound property reference that reads and writes _aTrnCmpSX on the given holder, exposing it as a
 * get/set property.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrainCompositionProperty(holder: TrainCompositionHolder) : MutablePropertyReference0Impl(
    holder,
    TrainCompositionHolder::class.java,
    "_aTrnCmpSX",
    "get_aTrnCmpSX()Lde/talnolor/hci/model/HCITrainComposition;",
    0
) {
    override fun get(): Any? = (receiver as TrainCompositionHolder)._aTrnCmpSX

    /**
     * A value that is neither null nor a TrainComposition fails the cast with ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as TrainCompositionHolder)._aTrnCmpSX = value as TrainComposition?
    }
}
