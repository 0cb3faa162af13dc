/*
 * Handles the decline button by calling updateReminder with false and no date.
 */
package talnolor

import android.content.DialogInterface

class RatingNoClickListener(
    private val task: RatingReminderTask
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        task.updateReminder(false, null)
    }
}
