package talnolor

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import de.talnolor.android.R
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Asks the user, before the system request, to allow the location for a page, where the system
 * says the user should be told why (a permission that was denied before).
 */
class PermissionDialogProvider(private val context: Context?) : RationaleProvider {
    override suspend fun requestIfNeeded(result: PermissionCheckResult): Boolean {
        val activity = context as? Activity ?: return true
        val explain = result.filterValues { !it }.keys.any {
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
        if (!explain) {
            return true
        }
        return suspendCancellableCoroutine { continuation ->
            val dialog = AlertDialog.Builder(activity)
                .setMessage(R.string.haf_permission_location_snackbar)
                .setPositiveButton(R.string.haf_ok) { _, _ -> continuation.resume(true) }
                .setNegativeButton(android.R.string.cancel) { _, _ -> continuation.resume(false) }
                .setOnCancelListener { continuation.resume(false) }
                .show()
            continuation.invokeOnCancellation { dialog.dismiss() }
        }
    }
}
