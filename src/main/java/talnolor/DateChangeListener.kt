package talnolor

class DateChangeListener(dateTimePicker: DateTimePicker) : DateListener {
    private val dateTimePicker: DateTimePicker = dateTimePicker
    /**
     * Keeps the time of day already selected and only swaps the date, then redraws the picker.
     */
    override fun onDateChanged(date: EventDate) {
        val selectedTime = this.dateTimePicker.getSelectedDateTime().getTime()
        val day = DayFilter(date, selectedTime)
        this.dateTimePicker.setSelectedDateTime(day)
        this.dateTimePicker.refreshViews()
    }
}
