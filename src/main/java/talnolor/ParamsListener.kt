/*
 * Opens the owning PermissionCheckTask's result gate once permission results arrive, whatever was
 * granted.
 */
package talnolor

import androidx.activity.result.ActivityResultCallback

class ParamsListener(val owner: Any) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(params: Map<String, Boolean>) {
        (owner as PermissionCheckTask).resultGate.open()
    }
}
