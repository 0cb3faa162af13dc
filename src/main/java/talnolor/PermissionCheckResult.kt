package talnolor

/**
 * Grant state of checked permissions, by permission name.
 */
class PermissionCheckResult(expectedSize: Int) : HashMap<String, Boolean>(expectedSize) {
    fun isGranted(permission: String): Boolean = this[permission] == true
}
