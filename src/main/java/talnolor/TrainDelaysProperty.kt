/*
 * Mutable property reference bound to one TrainDelayState: get reads its _trainDelays field and
 * set writes it, with the value cast to String.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrainDelaysProperty(
    state: TrainDelayState
) : MutablePropertyReference0Impl(state, TrainDelayState::class.java, "_trainDelays", "get_trainDelays()Ljava/lang/String;", 0) {

    override fun get(): Any? {
        return (this.receiver as TrainDelayState)._trainDelays
    }

    override fun set(value: Any?) {
        val rec = this.receiver as TrainDelayState
        // A value that is not a String fails this cast.
        val str = value as String
        rec._trainDelays = str
    }

}
