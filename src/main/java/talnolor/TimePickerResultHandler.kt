package talnolor

import kotlinx.datetime.LocalTime

/** Receives the time confirmed in HafTimePickerDialog. */
fun interface TimePickerResultHandler {
    fun onTimePicked(time: LocalTime)
}
