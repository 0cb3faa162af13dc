package talnolor

/**
 * The grant state of the permissions of one request, by permission name.
 */
class PermissionResult(val permissions: Map<String, Boolean>) {
    /** True when every permission of the request is granted. */
    fun isGranted(): Boolean = permissions.values.all { it }
}
