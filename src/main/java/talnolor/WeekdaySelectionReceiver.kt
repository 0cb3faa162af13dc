/*
 * Copies the weekday choice screen's boolean flags by index into the current subscription's
 * selected weekdays, then refreshes the screen's summary.
 */
package talnolor

import android.os.Bundle

class WeekdaySelectionReceiver(private val screen: PushEditScreen) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        bundle.getBooleanArray("PushWeekdayChoiceScreen.weekdaySelection")?.let {
            var index = 0
            for (selected in it) {
                val weekday = index++
                screen.getViewModel().subscription?.let { connection ->
                    connection.selectedWeekdays[weekday] = selected
                }
            }
            // Runs only when the bundle held the weekday array.
            screen.updateWeekdaySummary()
        }
    }
}
