/*
 * Handles the result of a notification permission request for an AboFragment. With permission
 * granted and a connection present, it either shows a confirmation dialog when subscription info
 * exists, whose OK button subscribes through SubscribeOnClickListener, or subscribes directly. If
 * the connection is null or permission is missing, a snackbar is shown on the fragment's view.
 */
package talnolor

import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.utils.PermissionUtils
import de.talnolor.utils.StringUtils

class NotificationPermissionCallback3(private val fragment: AboFragment) : ResultCallback<Map<String, Boolean>> {
    override fun onResult(result: Map<String, Boolean>) {
        if (fragment.connection != null && PermissionUtils.hasNotificationPermission(result)) {
            // Read again into a local so that the null check covers the value actually passed on
            // below.
            val connection: Connection? = fragment.connection
            if (connection != null) {
                if (fragment.subscriptionInfo != null) {
                    val builder = AlertDialog.Builder(fragment.requireContext())
                    builder.setTitle(R.string.haf_pushdialog_set_connection_alert)
                    val message: String = StringUtils.getConSubscriptionMessage(fragment.requireContext(), fragment.subscriptionInfo)
                    builder.setMessage(message)
                    builder.setPositiveButton(R.string.haf_ok, SubscribeOnClickListener(connection, fragment))
                    builder.setNegativeButton(R.string.haf_cancel, CancelClickListener())
                    builder.show()
                } else {
                    fragment.subscribeToConnection(connection)
                }
            }
        } else {
            PushFlagUi.showPermissionSnackbar(fragment.getView())
        }
    }
}
