/*
 * A mutable property reference to _showLongTermConst of a TrainDelayState: get reads the
 * receiver's field and set writes a Boolean or null into it.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ShowLongTermConstProperty(state: TrainDelayState) : MutablePropertyReference0Impl(state, TrainDelayState::class.java, "_showLongTermConst", "get_showLongTermConst()Z", 0) {
    public override fun get(): Any? {
        return (this.receiver as TrainDelayState)._showLongTermConst
    }

    public override fun set(value: Any?) {
        (this.receiver as TrainDelayState)._showLongTermConst = value as Boolean?
    }
}
