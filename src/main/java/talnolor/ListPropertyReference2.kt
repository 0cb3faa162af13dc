package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ListPropertyReference2(boundReceiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) : MutablePropertyReference0Impl(boundReceiver, owner, name, signature, flags) {
    /**
     * Reads and writes the segL list of the bound receiver. Any receiver that is not a
     * HimMatchJourney throws ClassCastException here.
     */
    override fun get() = (receiver as HimMatchJourney).segL
    override fun set(value: Any?) {
        (receiver as HimMatchJourney).segL = value as List<Int>?
    }

}
