package talnolor

/**
 * Checks the grant state of the runtime permissions that one feature of the app needs.
 */
interface PermissionChecker {
    val managedPermissions: Array<String>

    fun checkManagedPermissions(): PermissionCheckResult

    fun areAllPermissionsGranted(): Boolean
}
