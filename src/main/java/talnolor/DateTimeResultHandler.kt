package talnolor

import kotlinx.datetime.LocalDateTime

/** Takes the time and the departure/arrival choice confirmed in a DateTimePicker (a null time: now). */
fun interface DateTimeResultHandler {
    fun onResult(dateTime: LocalDateTime?, departure: Boolean)
}
