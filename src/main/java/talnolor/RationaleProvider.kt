package talnolor

/**
 * Explains missing permissions to the user before they are requested; false when the user declines.
 */
interface RationaleProvider {
    suspend fun requestIfNeeded(result: PermissionCheckResult): Boolean
}
