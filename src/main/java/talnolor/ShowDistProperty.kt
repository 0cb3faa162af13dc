/*
 * Mutable property reference bound to one TrainDelayState that reads and writes its _showDist
 * field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

@Suppress("PropertyName")
class ShowDistProperty(delayState: TrainDelayState) : MutablePropertyReference0Impl(delayState, TrainDelayState::class.java, "_showDist", "get_showDist()Z", 0) {
    override fun get(): Any? {
        val t = (this.receiver as TrainDelayState)
        return t._showDist
    }

    /**
     * Any non-null value that is not a Boolean fails the cast with ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as TrainDelayState)._showDist = value as Boolean?
    }
}
