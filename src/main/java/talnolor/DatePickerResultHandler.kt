package talnolor

/** Receives the date that DatePickerDialogHelper's OK hands on, with its departure choice. */
fun interface DatePickerResultHandler {
    fun setDate(date: Date2, departure: Boolean)
}
