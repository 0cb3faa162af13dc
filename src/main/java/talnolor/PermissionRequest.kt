/*
 * Checks a set of managed permissions and can ask a rationale provider first. It then either
 * launches the system request for the permissions still missing or reports all of them as granted
 * through the success callback. The lifecycle-scoped entry point launches a coroutine, and when
 * the rationale is declined it reports the current grant state instead.
 */
package talnolor

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PermissionRequest(
    val activityResultLauncher: ActivityResultLauncher<Array<String>>,
    val permissionChecker: PermissionChecker,
    val rationaleProvider: RationaleProvider?,
    val resultCallbackSuccessful: ResultCallback5?,
) {

    // Reports every managed permission as granted
    fun reportAllGranted() {
        // Maps each permission to true without checking; managed permissions [a, b] give {a=true,
        // b=true}.
        val result = PermissionResult(permissionChecker.managedPermissions.associateWith { true })
        resultCallbackSuccessful?.onResult(result)
    }

    // Returns false if the rationale was declined; otherwise requests the missing permissions or reports them as granted
    suspend fun checkAndRequest(): Boolean {
        // This first result is used only to decide whether the rationale step lets the request go
        // on.
        val result = permissionChecker.checkManagedPermissions()
        rationaleProvider?.let {
            if (!it.requestIfNeeded(result)) return false
        }
        // Checked again so that permissions granted during the rationale step are not requested a
        // second time.
        val currentResult = permissionChecker.checkManagedPermissions()
        val missingPermissions = permissionChecker.managedPermissions.filterNot(currentResult::isGranted)
        if (missingPermissions.isEmpty()) {
            reportAllGranted()
        } else {
            // The callback is not called on this branch; only the all-granted branch reports from
            // here.
            activityResultLauncher.launch(missingPermissions.toTypedArray())
        }
        return true
    }

    fun requestPermissionIfNecessaryJVM(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            // False only when the rationale was declined; the real state is then reported, for
            // example {a=true, b=false}.
            if (!checkAndRequest()) {
                val currentResult = permissionChecker.checkManagedPermissions()
                val result = PermissionResult(
                    permissionChecker.managedPermissions.associateWith(currentResult::isGranted)
                )
                resultCallbackSuccessful?.onResult(result)
            }
        }
    }

    // The callers name these operations in several forms; each form runs one of the above.
    fun requestPermissions(lifecycleOwner: LifecycleOwner) = requestPermissionIfNecessaryJVM(lifecycleOwner)

    fun requestPermissionIfNecessary(lifecycleOwner: LifecycleOwner) = requestPermissionIfNecessaryJVM(lifecycleOwner)

    fun request(lifecycleOwner: LifecycleOwner) = requestPermissionIfNecessaryJVM(lifecycleOwner)

    /**
     * Returns the checkAndRequest result directly, with no fallback report when the rationale is
     * declined.
     */
    suspend fun request(): Boolean = checkAndRequest()
}

typealias PermissionRequester = PermissionRequest

typealias PermissionsRequester = PermissionRequest
