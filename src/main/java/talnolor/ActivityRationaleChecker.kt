package talnolor

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The start's rationale step: when permissions of the check are still missing, the rationale
 * dialog explains them and the request goes on once it is confirmed; nothing to check declines.
 */
class ActivityRationaleChecker(activity: BaseActivity) : RationaleProvider {
    private val dialog = PermissionRationaleDialog(activity)

    override suspend fun requestIfNeeded(result: PermissionCheckResult): Boolean {
        if (result.isEmpty()) {
            return false
        }
        if (!dialog.hasMissingPermissions(result)) {
            return true
        }
        return suspendCancellableCoroutine { continuation ->
            dialog.showPermissionRationale(result, RationaleAnswer { continuation.resume(it) })
        }
    }
}
