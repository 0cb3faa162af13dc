/*
 * Handles the remind-later button: it reads a day offset from the feature configuration and calls
 * updateReminder with true and DateTime(0) moved forward by that many days.
 */
package talnolor

import android.content.DialogInterface

class RatingRemindClickListener(
        private val task: RatingReminderTask
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        var nextDialogDate = DateTime(0)
        var daysLater = 0

        FeatureFlags.config.takeIf { it.hasKey("SHOW_RATING_REMINDER_DAYS_LATER") }?.getString("SHOW_RATING_REMINDER_DAYS_LATER").also {
            if(null != it) {
                try {
                    // A missing key or a non-numeric value leaves the offset at 0; for example,
                    // "7" gives seven days.
                    daysLater = it.toInt()
                } catch (e: Exception) {
                    // leave default
                }
            }
        }

        nextDialogDate.dateTime = nextDialogDate.dateTime.plusDays(daysLater.toLong())
        task.updateReminder(true, nextDialogDate)
    }
}
