/*
 * Reports whether the app holds the permission to post notifications, the one permission this
 * checker manages.
 */
package talnolor

import android.Manifest
import android.content.Context
import de.talnolor.utils.AppUtils

class NotificationPermissionChecker(private val context: Context) : ManagedPermissionChecker {

    private val managedPermissions = arrayOf(
        Manifest.permission.POST_NOTIFICATIONS
    )

    override fun getManagedPermissions(): Array<String> {
        return managedPermissions
    }

    override fun checkManagedPermissions(): PermissionResults {
        // Sizes the results for a single entry and fills it from AppUtils.hasPermission for the
        // current context.
        return PermissionResults(1).apply {
            this[Manifest.permission.POST_NOTIFICATIONS] =
                AppUtils.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun areAllPermissionsGranted(): Boolean {
        throw NullPointerException()
    }
}
