/*
 * A suspend block that waits for the activity to start, then shows a cancellable wait dialog and
 * loads the startup configuration. On success it opens the connection overview for the push
 * subscription's stored request parameters, with their time taken from the request config. On
 * failure it shows the error message as a toast. Both paths dismiss the dialog and clear the view
 * model's reference to it.
 */
package talnolor

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.withStarted
import de.talnolor.android.R
import de.talnolor.data.IntervalPushAbo
import de.talnolor.utils.UiUtils
import kotlinx.coroutines.CoroutineScope

class TryShowOverviewCoroutine(
        private val activity: FragmentActivity,
        private val pushAboViewModel: PushAboViewModel,
        private val abo: IntervalPushAbo,
        private val navigation: TalnolorViewNavigation
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        // wait until the activity is at least started
        activity.lifecycle.withStarted { }

        val waitMessage = activity.getString(R.string.haf_universallink_wait)

        val cancelListener = DialogCancelListener(scope)

        // Any dialog the view model still holds is dismissed first, so the field refers only to
        // the new wait dialog.
        pushAboViewModel.dialog?.dismiss()
        pushAboViewModel.dialog = AlertDialog.Builder(activity)
                .setMessage(waitMessage)
                .setCancelable(true)
                .setOnCancelListener(cancelListener)
                .show()

        val overviewConfigResult = AppStartup.load(activity)
        val error = overviewConfigResult.exceptionOrNull()
        if (error == null) {
            // If no request parameters are stored, the copy is null, no screen is shown and the
            // field stays null.
            val requestParams = pushAboViewModel.requestParams?.copy(
                time = pushAboViewModel.requestConfig().dateTime()
            )
            if (requestParams != null) {
                // With the flag absent or false, forceTimetable is true.
                val forceTimetable = !FeatureFlags.instance.getBoolean("PUSH_ALTERNATIVES_USE_SOT", false)
                val arguments = ConnectionOverviewScreen.createArguments(requestParams, false, false, abo, false, forceTimetable)
                val screen = ConnectionOverviewScreen().apply { this.arguments = arguments }
                navigation.showScreen(screen, 7)
            }
            // The stored parameters are replaced by the copy carrying the refreshed time.
            pushAboViewModel.requestParams = requestParams
        } else {
            UiUtils.showToast(activity, error.message, Toast.LENGTH_LONG)
        }
        pushAboViewModel.dialog?.dismiss()
        pushAboViewModel.dialog = null
    }
}
