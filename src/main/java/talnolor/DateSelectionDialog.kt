package talnolor

import android.app.DatePickerDialog
import android.content.Context
import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlinx.datetime.toJavaLocalDate

/**
 * The calendar for choosing a day; with [startDate] and [endDate] (days from today, -1 for none)
 * only the days between can be chosen. The chosen day goes to the listener.
 */
class DateSelectionDialog(private val context: Context, private val date: LocalDate, private val listener: DateListener) {
    var startDate = -1
    var endDate = -1

    fun show() {
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            listener.onDateChanged(EventDate(java.time.LocalDate.of(year, month + 1, day)))
        }, date.year, date.monthNumber - 1, date.dayOfMonth)
        val today = DateTimeUtils.nowAsSystemDateTime().date
        if (startDate >= 0) dialog.datePicker.minDate = millis(today.plus(DatePeriod(days = startDate)))
        if (endDate >= 0) dialog.datePicker.maxDate = millis(today.plus(DatePeriod(days = endDate)))
        dialog.show()
    }

    private fun millis(day: LocalDate) = day.atStartOfDayIn(TimeZone.currentSystemDefault()).toEpochMilliseconds()
}
