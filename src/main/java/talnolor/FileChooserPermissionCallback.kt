package talnolor

import android.Manifest
import com.google.android.material.snackbar.Snackbar
import de.talnolor.common.R
import de.talnolor.utils.material.SnackbarUtils

// Handles the result of the camera permission request made for the web file chooser
class FileChooserPermissionCallback(val callbackHolder: FileChooserCallbackHolder) :
    ResultCallback<Map<String, Boolean>> {
    override fun onResult(result: Map<String, Boolean>) {
        // A missing CAMERA entry counts as not denied, so only an explicit false takes the denial
        // path.
        if (result[Manifest.permission.CAMERA] != false) {
            // Permission not denied, retry the file chooser
            callbackHolder.fileChooserParams?.let { params ->
                callbackHolder.chooser.chooseFiles(params, null)
            }
        } else {
            // Permission denied
            // Return null to the WebView's callback to resume its flow
            callbackHolder.filePathCallback?.onReceiveValue(null)
            // Show a message to the user
            callbackHolder.webView?.let { view ->
                SnackbarUtils.createSnackbar(
                    view, R.string.haf_permission_external_storage_images,
                    Snackbar.LENGTH_SHORT
                )?.apply {
                    // The action listener gets a fixed argument of 1; what that selects is up to
                    // SnackbarActionListener.
                    setAction(R.string.haf_permission_external_storage_snackbar_action, SnackbarActionListener(1))
                    show()
                }
            }
        }
    }
}
