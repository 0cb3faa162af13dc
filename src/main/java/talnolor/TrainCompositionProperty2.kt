/*
 * Exposes one ProfileHolder's dTrnCmpSX field as a mutable property reference. get and set cast
 * the stored receiver before reading or writing, and set also casts the new value to
 * TrainComposition?.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class TrainCompositionProperty2(receiver: ProfileHolder) : MutablePropertyReference0Impl(
    receiver,
    ProfileHolder::class.java,
    "_dTrnCmpSX",
    "get_dTrnCmpSX()Lde/talnolor/hci/model/HCITrainComposition;",
    0
) {
    override fun get(): Any? {
        return (this.receiver as ProfileHolder).dTrnCmpSX
    }

    override fun set(value: Any?) {
        (this.receiver as ProfileHolder).dTrnCmpSX = value as TrainComposition?
    }
}
