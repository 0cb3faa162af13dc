/*
 * Handles the contacts permission result. When access is granted, it closes the dialog. Otherwise
 * it hides the request group and shows the granted group.
 */
package talnolor

import android.Manifest
import de.talnolor.utils.ViewUtils

class ContactsPermissionCallback(
    val dialog: ContactsPermissionDialog
) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onPermissionResult(result: Map<String, Boolean>) {
        // A missing entry counts as denied, the same as false.
        if (result[Manifest.permission.READ_CONTACTS] == true) {
            dialog.dismiss()
        } else {
            dialog.requestGroup?.let { ViewUtils.setVisible(it, false) }
            dialog.grantedGroup?.let { ViewUtils.setVisible(it, true) }
        }
    }
}
