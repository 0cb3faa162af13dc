/*
 * Mutable property reference bound to a ProfileHolder that reads and writes its
 * _isRepPosNotOnStopL flag. Passing a non-Boolean to set throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RepPosNotOnStopProperty(
    receiver: ProfileHolder
) : MutablePropertyReference0Impl(receiver, ProfileHolder::class.java, "_isRepPosNotOnStopL", "get_isRepPosNotOnStopL()Z", 0) {
    override fun get(): Any? {
        return (receiver as ProfileHolder)._isRepPosNotOnStopL
    }

    override fun set(value: Any?) {
        (receiver as ProfileHolder)._isRepPosNotOnStopL = value as Boolean
    }
}
