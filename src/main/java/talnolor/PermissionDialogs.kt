package talnolor

import android.Manifest
import android.content.Context
import de.talnolor.utils.AppUtils

/**
 * The permission check of the camera screen: the camera permission, which its preview needs.
 */
class PermissionDialogs(private val context: Context) : PermissionChecker {

    override val managedPermissions: Array<String>
        get() = arrayOf(Manifest.permission.CAMERA)

    override fun checkManagedPermissions(): PermissionCheckResult {
        return PermissionCheckResult(managedPermissions.size).apply {
            managedPermissions.forEach {
                put(it, AppUtils.hasPermission(context, it))
            }
        }
    }

    override fun areAllPermissionsGranted(): Boolean = checkManagedPermissions().values.all { it }
}
