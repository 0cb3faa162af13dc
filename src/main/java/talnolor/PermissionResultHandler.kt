/*
 * Checks only the camera entry of a permission result: granted launches grantedCallback; denied or
 * missing calls deniedCallback with null and true.
 */
package talnolor

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher

class PermissionResultHandler(val grantedCallback: ActivityResultLauncher<Void?>, val deniedCallback: (Nothing?, Boolean) -> Unit) :
    ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(o: Map<String, Boolean>) {
        val result = o["android.permission.CAMERA"]
        if (result == true) {
            grantedCallback.launch(null, null)
        } else {
            deniedCallback(null, true)
        }
    }
}
