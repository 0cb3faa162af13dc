/*
 * Exposes the _isRepPosNotOnStopL flag of a HimMatchJourney receiver as a mutable property
 * reference: get reads the flag, and set casts the value to Boolean.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class BooleanFieldReference3(receiver: Any?, owner: Class<*>?, name: String, sig: String?, flags: Int) :
    MutablePropertyReference0Impl(receiver, owner, name, sig, flags) {

    override fun get(): Any? {
        return (this.receiver as HimMatchJourney)._isRepPosNotOnStopL
    }
    override fun set(v: Any?) {
        (this.receiver as HimMatchJourney)._isRepPosNotOnStopL = v as Boolean
    }
}
