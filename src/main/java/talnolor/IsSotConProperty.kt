package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound mutable reference to the `_isSotCon` flag of a [SotConState].
 */
class IsSotConProperty(state: SotConState) :
    MutablePropertyReference0Impl(state, SotConState::class.java, "_isSotCon", "get_isSotCon()Z", 0) {

    /**
     * The receiver is the SotConState given to the constructor.
     */
    override fun get(): Any? = (receiver as SotConState)._isSotCon

    /**
     * Fails for null or non-Boolean values.
     */
    override fun set(value: Any?) {
        (receiver as SotConState)._isSotCon = value as Boolean
    }
}
