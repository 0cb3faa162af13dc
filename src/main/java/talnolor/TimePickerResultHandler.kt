package talnolor

/** Receives the time confirmed in HafTimePickerDialog. */
fun interface TimePickerResultHandler {
    fun onTimePicked(time: Time2)
}
