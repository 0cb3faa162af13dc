/*
 * Shows the app rating dialog and suspends until it is dismissed. Each of the three buttons
 * reports to the reminder task through its own listener, while the dismiss listener resumes the
 * caller. Cancelling the caller dismisses the dialog through the cancellation handler.
 */
package talnolor

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import kotlinx.coroutines.suspendCancellableCoroutine

class RatingReminderCoroutine (
     private val activity: BaseActivity,
     private val task: RatingReminderTask
) {

    suspend fun run(){
        suspendCancellableCoroutine<Unit>{cont ->
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.haf_rate_app_title, activity.getString(R.string.haf_app_name)))
            builder.setMessage(activity.getString(R.string.haf_rate_app_message, activity.getString(R.string.haf_app_name)))
            builder.setNegativeButton(R.string.haf_rate_app_no, RatingNoClickListener(task))
            builder.setNeutralButton(R.string.haf_rate_app_remind, RatingRemindClickListener(task))
            builder.setPositiveButton(R.string.haf_rate_app_yes, RatingYesClickListener(activity, task))
            // The caller resumes on dismissal rather than on a click, so it keeps waiting until
            // the dialog is gone.
            builder.setOnDismissListener(RatingDismissListener(cont))

            val dialog = builder.show()
            // Registered after show, so the handler holds the dialog that is actually displayed.
            cont.invokeOnCancellation(DialogDismissOnError(dialog))
        }
    }

}
