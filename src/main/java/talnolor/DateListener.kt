package talnolor

/** Told the day picked in a date selection. */
fun interface DateListener {
    fun onDateChanged(date: EventDate)
}
