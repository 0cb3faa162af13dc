/*
 * Reflective mutable property reference bound to one TrainDelayState, reading and writing its
 * _realtime flag directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RealtimeProperty(state: TrainDelayState) : MutablePropertyReference0Impl(state, TrainDelayState::class.java, "_realtime", "get_realtime()Z", 0) {
    override fun get(): Any? {
        return (receiver as TrainDelayState)._realtime
    }

    /**
     * A value that is not a Boolean fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as TrainDelayState)._realtime = value as Boolean
    }
}
