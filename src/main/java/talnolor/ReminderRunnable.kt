/*
 * Opens reminder setup for the fragment's connection, choosing one of three outcomes. A missing or
 * expired connection only shows a toast. An individual-transport connection shows a dialog with an
 * OK button. Any other connection gets a CONNECTION_REMINDER config built from the fragment's
 * request params, and the reminder settings screen is inserted through the fragment's navigator.
 */
package talnolor

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.utils.UiUtils

class ReminderRunnable(val fragment: AboFragment) : Runnable {

    override fun run() {
        val connection2 = fragment.getConnection2()
        if (connection2 == null || AboFragment.isConnectionExpired(connection2)) {
            UiUtils.showToast(fragment.requireContext(), R.string.haf_navigation_reminder_expiration_message)
        } else if (AboFragment.isIndividualTransport(connection2)) {
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(R.string.haf_pushdialog_set_reminder)
            builder.setMessage(R.string.haf_connection_subscription_disabled)
            builder.setPositiveButton(R.string.haf_ok, OkButtonListener())
            builder.show()
        } else {
            val fragmentCal = fragment.requireActivity()
            val requestParams = fragment.requestParams
            val reminderConfig = ReminderConfig.create(fragment.requireContext(), connection2, requestParams, ReminderConfig.AlertType.CONNECTION_REMINDER)
            val reminderSettingsScreen = ReminderSettingsFragment.newInstance(fragmentCal, reminderConfig, true)
            FragmentNavigator.getNavigator(fragment).insert(reminderSettingsScreen, 7)
        }
    }

}
