/*
 * Handles the accept button by opening the store page for this app's package and then calling
 * updateReminder with false and no date.
 */
package talnolor

import android.content.DialogInterface
import de.talnolor.utils.AppUtils

class RatingYesClickListener (
    private val activity: BaseActivity,
    private val task: RatingReminderTask
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        AppUtils.openPlayStoreForApp(activity, activity.packageName, true)
        task.updateReminder(false, null)
    }
}
