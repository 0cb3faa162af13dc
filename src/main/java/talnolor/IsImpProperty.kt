/*
 * Mutable property reference to an InfoText's _isImp. get reads it from the receiver, and set
 * casts the value to Boolean before it writes it.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class IsImpProperty(infoText: InfoText) :
    MutablePropertyReference0Impl(infoText, InfoText::class.java, "_isImp", "get_isImp()Z", 0) {

    override fun get(): Any? {
        return (this.receiver as InfoText)._isImp
    }

    override fun set(value: Any?) {
        (this.receiver as InfoText)._isImp = value as Boolean
    }
}
