package talnolor

/**
 * Keeps the weekday screen's selection in step with its checkboxes (Monday is index 0).
 */
class WeekdaySelectionListener(private val screen: PushWeekdayChoiceScreen) : (Int, Boolean) -> Unit {
    override fun invoke(weekday: Int, checked: Boolean) {
        screen.selectedDays[weekday] = checked
    }
}
