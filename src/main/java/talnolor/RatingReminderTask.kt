package talnolor

/**
 * The rating reminder as its dialog's buttons see it: each button records whether the reminder
 * stays on and when it shows next.
 */
interface RatingReminderTask {
    fun updateReminder(enabled: Boolean, showNext: DateTime?)
}
