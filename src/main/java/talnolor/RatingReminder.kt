/*
 * Decides, at most once per process, whether to show the rating reminder. It uses a start counter
 * and settings kept in the "rating" prefs and the SHOW_RATING_REMINDER_STARTS feature flag, and
 * launches RatingReminderCoroutine on the main dispatcher. That coroutine can save its outcome
 * through updateReminder.
 */
package talnolor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RatingReminder(activity: BaseActivity) : StartupTask(activity), RatingReminderTask {

    override suspend fun run() {
        if (!reminderPending) {
            return
        }
        // Cleared before any check, so later calls in this process return at once even if this one
        // exits early.
        reminderPending = false

        val prefs = Storage.getPrefs("rating")

        val appFlags: AppFeatureFlags = AppConfig.featureFlags

        val minStarts: Int
        // An absent or non-numeric flag gives 0, which leaves reminders off unless prefs enable
        // them; "5" gives 5 and enables them by default.
        minStarts = if (appFlags.containsKey("SHOW_RATING_REMINDER_STARTS")) {
            val startsString = appFlags.getString("SHOW_RATING_REMINDER_STARTS")
            try {
                Integer.parseInt(startsString)
            } catch (e: NumberFormatException) {
                0
            }
        } else 0
        val defaultEnabled = minStarts > 0

        val enabled: Boolean = if (prefs.storage.contains("enabled")) {
            prefs["enabled"].toBoolean()
        } else {
            defaultEnabled
        }
        if (!enabled) {
            return
        }
        // Only enabled starts are counted; a stored 4 becomes 5 and is written back.
        val runs = ((prefs["numberofstarts"]?.toInt() ?: 0) + 1)
                .also { prefs["numberofstarts"] = "" + it }

        val showNextRaw = prefs["showNext"]
        val showNext = if (showNextRaw != null) DateTime.parse(showNextRaw) else null
        val reminderFlags: AppFeatureFlags = AppConfig.featureFlags
        val startsV: Int = if (reminderFlags.containsKey("SHOW_RATING_REMINDER_STARTS")) {
            val startsString = reminderFlags.getString("SHOW_RATING_REMINDER_STARTS")
            try {
                Integer.parseInt(startsString)
            } catch (e: NumberFormatException) {
                0
            }
        } else 0
        // Fires on the exact matching start (the fifth for "5") and not later ones, or when a
        // stored showNext is before DateTime(0).
        if (runs == startsV
                || showNext != null && showNext.toEpochMillis() < DateTime(0).toEpochMillis()) {
            withContext(Dispatchers.Main) { RatingReminderCoroutine(activity, this@RatingReminder).run() }
        }
    }

    override fun updateReminder(enabled: Boolean, showNext: DateTime?) = saveRatingState(this, enabled, showNext)

    companion object {

        var reminderPending = true

        fun saveRatingState(reminder: RatingReminder, enabled: Boolean, showNext: DateTime?) {
            val prefs: FavoritePrefs<String, String> = Storage.getPrefs("rating")
            prefs["enabled"] = "" + enabled
            // Without showNext, run decides on the start count alone.
            if (showNext == null) {
                prefs.remove("showNext")
            } else {
                prefs["showNext"] = DateTime.formatDisplay(showNext, false)
            }
        }
    }
}
