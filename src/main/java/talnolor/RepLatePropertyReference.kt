/*
 * Mutable property reference to a holder's _isRepLate flag; get and set cast the receiver to
 * RepLateHolder and read or write the nullable Boolean directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class RepLatePropertyReference(holder: RepLateHolder) :
        MutablePropertyReference0Impl(
                holder, RepLateHolder::class.java, "_isRepLate", "get_isRepLate()Z", 0) {
    override fun get(): Any? = (receiver as RepLateHolder)._isRepLate
    override fun set(value: Any?) {
        (receiver as RepLateHolder)._isRepLate = value as Boolean?
    }
}
