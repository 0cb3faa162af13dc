/*
 * Mutable property reference to the holder's _notifyArrivalPreviewTime Int field: get returns it
 * boxed, and set accepts any Number and stores its toInt() result.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class NotifyArrivalPreviewTimeProperty(holder: NotifyArrivalHolder) : MutablePropertyReference0Impl(
    holder,
    NotifyArrivalHolder::class.java,
    "_notifyArrivalPreviewTime",
    "get_notifyArrivalPreviewTime()I",
    0
) {
    override fun get(): Any? = (receiver as NotifyArrivalHolder)._notifyArrivalPreviewTime

    override fun set(value: Any?) {
        (receiver as NotifyArrivalHolder)._notifyArrivalPreviewTime = (value as Number).toInt()
    }
}
