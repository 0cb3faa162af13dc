package talnolor

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.utils.UiUtils

/**
 * Shows an alert if the subscription is disabled, a toast if the connection is missing or expired,
 * and otherwise starts the push subscription for the connection.
 */
class SinglePushResultRunnable(private val fragment: AboFragment) : Runnable {

    override fun run() {
        // A disabled subscription takes priority; the dialog is shown even when the connection is
        // missing or expired.
        if (fragment.subscriptionDisabled) {
            val dialog = AlertDialog.Builder(fragment.requireContext())
            dialog.setTitle(R.string.haf_pushdialog_set_connection_alert)
            dialog.setMessage(R.string.haf_connection_subscription_disabled)
            dialog.setPositiveButton(R.string.haf_ok, OkButtonClickListener())
            dialog.show()
        } else {
            val conn = fragment.connection2
            // A missing connection is handled the same way as an expired one: only a toast is
            // shown and no subscription is started.
            if (conn == null || AboFragment.isConnectionExpired(conn)) {
                UiUtils.showToast(fragment.context, R.string.haf_navigation_reminder_expiration_message)
            } else {
                // The subscription is started only after the user's agreement, with the result
                // delivered to the fragment's launcher.
                PushSubscriptionManager.runIfUserHasAgreed(fragment.requireContext(), fragment, fragment.handleSinglePushResultLauncher)
            }
        }
    }

}
