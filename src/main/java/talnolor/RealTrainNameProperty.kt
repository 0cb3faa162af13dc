/*
 * Exposes the _realTrainname field of one TrainDelayState as a mutable property reference, reading
 * and writing it through the bound receiver.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RealTrainNameProperty(state: TrainDelayState) : MutablePropertyReference0Impl(
    state,
    TrainDelayState::class.java,
    "_realTrainname",
    "get_realTrainname()Z",
    0
) {
    override fun get(): Any? {
        return (receiver as TrainDelayState)._realTrainname
    }

    override fun set(value: Any?) {
        (receiver as TrainDelayState)._realTrainname = value as Boolean?
    }
}
