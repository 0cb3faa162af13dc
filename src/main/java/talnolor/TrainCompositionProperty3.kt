/*
 * Property reference that reads and writes the holder's _dTrnCmpSX field; set casts its argument
 * to TrainComposition, so any other value, including null, fails.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TrainCompositionProperty3(receiver: TrainCompositionHolder) :
    MutablePropertyReference0Impl(receiver, TrainCompositionHolder::class.java, "_dTrnCmpSX", "get_dTrnCmpSX()Lde/talnolor/hci/model/HCITrainComposition;", 0) {
    override fun get() : Any? {
        return (receiver as TrainCompositionHolder)._dTrnCmpSX
    }

    override fun set(p0: Any?) {
        (receiver as TrainCompositionHolder)._dTrnCmpSX = p0 as TrainComposition
    }
}
