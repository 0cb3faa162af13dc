/*
 * A bound mutable property reference to a ConnectionSection's _isChangeRequired; get and set cast
 * the receiver and the value, so a wrong type throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class ChangeRequiredProperty(receiver: ConnectionSection?) :
    MutablePropertyReference0Impl(receiver, ConnectionSection::class.java, "_isChangeRequired", "get_isChangeRequired()Z", 0)
{
    override fun get(): Any? {
        return (receiver as ConnectionSection)._isChangeRequired
    }

    override fun set(value: Any?) {
        (receiver as ConnectionSection)._isChangeRequired = value as Boolean?
    }
}
