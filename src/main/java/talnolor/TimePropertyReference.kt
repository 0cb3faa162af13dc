/*
 * A mutable property reference to a TimeInputState's _time. get reads the field from the bound
 * receiver, and set writes it after casting the value to String?.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

public class TimePropertyReference(
    receiver: TimeInputState) : MutablePropertyReference0Impl(
    receiver, TimeInputState::class.java, "_time", "get_time()Ljava/lang/String;", 0) {

    public override operator fun get(): Any? {
        return ((receiver as TimeInputState)._time)
    }

    public override operator fun set(value: Any?) {
        (receiver as TimeInputState)._time = value as String?
    }
}
