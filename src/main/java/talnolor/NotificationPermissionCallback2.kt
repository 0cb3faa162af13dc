/*
 * Handles a permission-request result for an AboFragment. If notification permission is granted,
 * the pending save and remind requests are resubmitted; otherwise a snackbar is shown.
 */
package talnolor

import de.talnolor.utils.PermissionUtils

class NotificationPermissionCallback2(val view: AboFragment) : ActivityResultCallback<Any> {
    override fun onActivityResult(result: Any?) {
        // A null or non-map result makes this cast throw.
        val permissionsResult = result as Map<*, *>

        val isNotificationPermissionGranted =
            PermissionUtils.hasNotificationPermission(permissionsResult)

        if (isNotificationPermissionGranted) {
            view.saveAndRemind(view.pendingSaveRequest, view.pendingRemindRequest)
        } else {
            PushFlagUi.showPermissionSnackbar(view.view)
        }
    }
}
