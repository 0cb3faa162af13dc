/*
 * Mutable property reference to TrainDelayState._trainname. Set casts its value to Boolean?, so a
 * value of another type throws.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class TrainNameProperty(state: TrainDelayState) : MutablePropertyReference0Impl(state, TrainDelayState::class.java, "_trainname", "get_trainname()Z", 0) {
    public override fun get(): Any? {
        return (this.receiver as TrainDelayState)._trainname
    }

    public override fun set(value: Any?) {
        (this.receiver as TrainDelayState)._trainname = value as Boolean?
    }
}
