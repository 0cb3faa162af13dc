/*
 * A bound mutable property reference to an ArrivalNotification's _notifyArrival; get and set cast
 * the receiver and the value, so a wrong type throws ClassCastException.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class NotifyArrivalProperty(receiver: ArrivalNotification?) :
    MutablePropertyReference0Impl(receiver, ArrivalNotification::class.java, "_notifyArrival", "get_notifyArrival()Z", 0)
{
    override fun get(): Any? {
        return (receiver as ArrivalNotification)._notifyArrival
    }

    override fun set(value: Any?) {
        (receiver as ArrivalNotification)._notifyArrival = value as Boolean?
    }
}
