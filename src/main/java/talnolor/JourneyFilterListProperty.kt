/*
 * A bound, writable property reference to one TrainDelayState's _jnyFltrL field, read and written
 * through the receiver it was built with.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Mutable reference to [TrainDelayState._jnyFltrL] bound to the given state.
 */
class JourneyFilterListProperty(state: TrainDelayState) : MutablePropertyReference0Impl(
    state,
    TrainDelayState::class.java,
    "_jnyFltrL",
    "get_jnyFltrL()Ljava/util/List;",
    0
) {
    override fun get(): Any? {
        return (receiver as TrainDelayState)._jnyFltrL
    }

    /**
     * A value that is neither null nor a List fails the cast with ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as TrainDelayState)._jnyFltrL = value as List<*>?
    }
}
