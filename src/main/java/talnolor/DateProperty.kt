/*
 * A mutable property reference to the _date property of a BookingValidationRequest: get reads the
 * receiver's date and set writes a String or null into it.
 */
package talnolor

import kotlin.jvm.internal.MutablePropertyReference0Impl

class DateProperty(request: BookingValidationRequest) : MutablePropertyReference0Impl(request, BookingValidationRequest::class.java, "_date", "get_date()Ljava/lang/String;", 0) {
    public override fun get(): Any? {
        return (this.receiver as BookingValidationRequest).date
    }

    public override fun set(value: Any?) {
        (this.receiver as BookingValidationRequest).date = value as String?
    }
}
