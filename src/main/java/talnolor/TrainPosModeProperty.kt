/*
 * Mutable property reference to the _trainPosMode field of a JourneyStructGraphPos; get and set
 * cast the bound receiver and read or write that field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrainPosModeProperty(obj: JourneyStructGraphPos) : MutablePropertyReference0Impl(
    obj,
    JourneyStructGraphPos::class.java,
    "_trainPosMode",
    "get_trainPosMode()Lde/talnolor/hci/model/HCIJourneyTrainPosMode;",
    0
) {
    override operator fun get() = (receiver as JourneyStructGraphPos)._trainPosMode

    override fun set(value: Any?) {
        (receiver as JourneyStructGraphPos)._trainPosMode = value as HCIJourneyTrainPosMode?
    }
}
