/*
 * A bound mutable property reference, named _time, to a BookingValidationRequest's time string.
 * Its get and set cast the stored receiver and access time directly.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class TimeProperty(propReference: BookingValidationRequest) : MutablePropertyReference0Impl(propReference, BookingValidationRequest::class.java, "_time", "get_time()Ljava/lang/String;", 0) {
    override fun get(): Any? {
        return (this.receiver as BookingValidationRequest).time
    }

    override fun set(value: Any?) {
        (this.receiver as BookingValidationRequest).time = value as String?
    }
}
