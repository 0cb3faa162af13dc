/*
 * Mutable property reference to the _id of one TrainDelayState: get reads the field, and set
 * stores any Number after toInt.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IdProperty(trainDelayState: TrainDelayState) : MutablePropertyReference0Impl(trainDelayState, TrainDelayState::class.java, "_id", "get_id()I", 0) {

    override fun get(): Any {
        return (this.receiver as TrainDelayState)._id
    }

    override fun set(value: Any?) {
        (this.receiver as TrainDelayState)._id = (value as Number).toInt()
    }
}
