/*
 * Shows a cancelable loading dialog on the main thread, then starts the reload on the IO
 * dispatcher with a result listener bound to the activity and navigation. The dialog is kept in
 * pushAboActions.loadingDialog, and cancelling it hands the reloader to ReloadCancelListener.
 */
package talnolor

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.talnolor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reloadConnection(
    activity: FragmentActivity,
    viewNavigation: TalnolorViewNavigation,
    pushAboActions: PushAboActions,
    reloader: Reloader
) {
    withContext(Dispatchers.Main) {
        val message = activity.getString(R.string.haf_push_load_connection)
        val cancelListener = ReloadCancelListener(reloader)
        // Dismissing the stored dialog first keeps at most one loading dialog open before the new
        // one replaces the reference.
        pushAboActions.loadingDialog?.dismiss()
        val builder = AlertDialog.Builder(activity).apply {
            setMessage(message)
            setCancelable(true)
            setOnCancelListener(cancelListener)
        }
        pushAboActions.loadingDialog = builder.show()
    }

    // This block starts only after the main-thread block returns, so the dialog is already showing
    // when reload is called.
    withContext(Dispatchers.IO) {
        val resultListener = pushAboActions.ReloadListener(
            activity,
            viewNavigation
        )
        reloader.reload(resultListener)
    }
}
