/*
 * Mutable property reference bound to a TrainDelayState that reads and writes its _trainNameMode
 * field directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TrainNameModeProperty(
    state: TrainDelayState,
) : MutablePropertyReference0Impl(
    state, TrainDelayState::class.java, "_trainNameMode", "get_trainNameMode()Ljava/lang/String;", 0
) {
    override fun get(): Any? {
        return (receiver as TrainDelayState)._trainNameMode
    }

    /**
     * Values must be a String or null; anything else fails the cast.
     */
    override fun set(value: Any?) {
        (receiver as TrainDelayState)._trainNameMode = value as String?
    }
}
