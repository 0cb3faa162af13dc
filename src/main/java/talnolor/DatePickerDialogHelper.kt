/*
 * Shows a dialog with a calendar-style date picker and departure/arrival radio buttons, starting
 * from selectedDate and departureSelected. Callers may set minOffsetDays and maxOffsetDays before
 * show() to limit the selectable range relative to today. Radio clicks keep departureSelected up
 * to date. Only the OK button copies the picked date back into selectedDate and passes it with the
 * flag to resultHandler; cancel and dismiss report nothing.
 */
package talnolor

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus

class DatePickerDialogHelper(
    private val context: Context,
    date: LocalDate?,
    private val resultHandler: DatePickerResultHandler,
) {
    private lateinit var datePicker: DatePicker
    /**
     * These views are bound only in show(), and onRadioChecked reads them, so calling it before
     * show() throws on an uninitialized lateinit field.
     */
    private lateinit var radioDeparture: RadioButton
    private lateinit var radioArrival: RadioButton
    var departureSelected = true
    var selectedDate: LocalDate = date ?: DateTimeUtils.nowAsSystemDateTime().toDate()
    /**
     * Any negative value leaves that bound unset: 0 means today, and 30 means thirty days from
     * now.
     */
    var minOffsetDays = -1
    var maxOffsetDays = -1

    fun show() {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val layoutId = R.layout.haf_datepicker_dialog
        val root = inflater.inflate(layoutId, null) as ViewGroup

        datePicker = root.findViewById(R.id.picker_date)
        datePicker.calendarViewShown = true
        datePicker.spinnersShown = false
        // DatePicker months are zero-based and monthNumber is one-based, so March (3) is passed as
        // 2.
        datePicker.updateDate(
            selectedDate.year,
            selectedDate.monthNumber - 1,
            selectedDate.dayOfMonth
        )
        if (minOffsetDays > -1) {
            datePicker.minDate = offsetDaysToMillis(minOffsetDays)
        }
        if (maxOffsetDays > -1) {
            datePicker.maxDate = offsetDaysToMillis(maxOffsetDays)
        }

        radioDeparture = root.findViewById(R.id.radio_departure)
        radioDeparture.isChecked = departureSelected
        radioArrival = root.findViewById(R.id.radio_arrival)
        radioArrival.isChecked = !departureSelected

        radioDeparture.setOnClickListener { onRadioChecked(it) }
        radioArrival.setOnClickListener { onRadioChecked(it) }

        builder.setView(root)
        builder.setPositiveButton(R.string.haf_ok) { _: DialogInterface, _: Int ->
            datePicker.clearFocus()
            // DatePicker.month is zero-based, so a picked March (2) becomes monthNumber 3 here.
            selectedDate = LocalDate(
                datePicker.year, datePicker.month + 1, datePicker.dayOfMonth
            )
            resultHandler.setDate(selectedDate, departureSelected)
        }

        builder.setNegativeButton(
            R.string.haf_cancel,
            { _: DialogInterface?, _: Int -> })

        builder.setOnDismissListener(DialogInterface.OnDismissListener { _: DialogInterface? -> })

        val dialog = builder.create()
        dialog.show()
    }

    fun onRadioChecked(view: View) {
        when (view) {
            // Both branches read radioDeparture's state, so clicking either button sets
            // departureSelected to whether departure is currently checked.
            radioDeparture -> departureSelected = radioDeparture.isChecked
            radioArrival -> departureSelected = radioDeparture.isChecked
        }
    }

    companion object {
        /**
         * Turns an offset in days from now into milliseconds since 1970-01-01 00:00 UTC, with days
         * counted in the current time zone.
         */
        fun offsetDaysToMillis(offsetDays: Int): Long {
            // Adds calendar days in the system zone, so an offset of 1 gives this time of day
            // tomorrow even across a daylight-saving change, and 0 gives the current instant.
            val t = DateTimeUtils.now().plus(offsetDays, DateTimeUnit.DAY, TimeZone.currentSystemDefault())
            return t.toEpochMilliseconds()
        }
    }
}
