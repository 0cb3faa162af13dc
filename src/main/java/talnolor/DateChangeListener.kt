/*
 * Applies a picked date to the date-time picker but keeps its current time of day, then redraws
 * the picker.
 */
package talnolor

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.toKotlinLocalDate

class DateChangeListener(dateTimePicker: DateTimePicker) : DateListener {
    private val dateTimePicker: DateTimePicker = dateTimePicker
    override fun onDateChanged(date: EventDate) {
        val selectedTime = this.dateTimePicker.selectedDateTime.time
        val day = LocalDateTime(date.date.toKotlinLocalDate(), selectedTime)
        // The picker is updated before the refresh so that its views read the new value.
        this.dateTimePicker.selectedDateTime = day
        this.dateTimePicker.refreshViews()
    }
}
