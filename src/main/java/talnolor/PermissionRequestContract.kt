/*
 * Asks only for the permissions that PermissionUtils.requiresPermission marks as needed. It
 * filters the input array the same way in createIntent and getSynchronousResult, and leaves
 * everything else to the standard multiple-permissions contract.
 */
package talnolor

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import androidx.activity.result.contract.ActivityResultContracts
import de.talnolor.utils.PermissionUtils

/**
 * Variant of [ActivityResultContracts.RequestMultiplePermissions] that only requests the permissions
 * for which [PermissionUtils.requiresPermission] returns `true`.
 */
open class PermissionRequestContract: ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    /**
     * This stock contract answers the synchronous check and parses the result, so both steps match
     * the intent built below.
     */
    private val delegate = ActivityResultContracts.RequestMultiplePermissions()

    /**
     * With input [A, B], where only B requires permission, the intent carries just [B], and A
     * appears in no result.
     */
    override fun createIntent(
        context: Context,
        input: Array<String>
    ): Intent {
        val requestedPermissions = ArrayList<String>()
        input.forEach { permission ->
            if (PermissionUtils.requiresPermission(context, permission)) {
                requestedPermissions.add(permission);
            }
        }
        val permissions = requestedPermissions.toTypedArray()

        // Reuses the stock action and extra, so the delegate's parseResult can read the permission
        // activity's reply.
        return Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS).putExtra(
            ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS,
            permissions
        )
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        val requestedPermissions = ArrayList<String>()
        input.forEach { permission ->
            if (PermissionUtils.requiresPermission(context, permission)) {
                requestedPermissions.add(permission);
            }
        }
        // An empty array here makes the stock contract return an empty map at once, so no activity
        // is launched.
        val permissions = requestedPermissions.toTypedArray()

        return delegate.getSynchronousResult(context, permissions)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, Boolean> {
        // The map holds only the permissions that were filtered into the request.
        return delegate.parseResult(resultCode, intent)
    }

}

/** The contract under the name its screens register it by. */
class PermissionContract : PermissionRequestContract()
