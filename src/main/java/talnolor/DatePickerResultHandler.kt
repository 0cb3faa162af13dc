package talnolor

import kotlinx.datetime.LocalDate

/** Receives the date that DatePickerDialogHelper's OK hands on, with its departure choice. */
fun interface DatePickerResultHandler {
    fun setDate(date: LocalDate, departure: Boolean)
}
