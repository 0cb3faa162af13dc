/*
 * Gives reflective get and set access to OffsetComponents.secondsOfMinute; the receiver is passed
 * on each call and cast to OffsetComponents.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object SecondsOfMinuteReference : MutablePropertyReference1Impl(
    OffsetComponents::class.java,
    "secondsOfMinute",
    "getSecondsOfMinute()Ljava/lang/Integer;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as OffsetComponents).secondsOfMinute

    /**
     * Accepts an Int or null; any other value type throws ClassCastException.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as OffsetComponents).secondsOfMinute = value as Int?
    }
}
