package talnolor

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebView
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher

class FileChooserHandler(
    activityResultCaller: ActivityResultCaller
) {
    /**
     * Callback instance that is used for selecting a file.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Object that contains file filter options.
     */
    var fileChooserParams: FileChooserParams? = null
    /**
     * Web view that requested the file choice.
     */
    var webView: WebView? = null

    /**
     * Launcher that is used to perform file selection.
     */
    val fileChooserLauncher: ActivityResultLauncher<FileChooserParams> = activityResultCaller.registerForActivityResult(
        FileChooserContract()

    ) { uri -> filePathCallback?.onReceiveValue(uri?.let { arrayOf(it) }) }

    /**
     * Launcher that is used to request camera permission for photo capture from camera.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> = activityResultCaller.registerForActivityResult(
        PermissionRequestContract()
    ) { fileChooserParams?.let { fileChooserLauncher.launch(it) } }


    /**
     * Called when a user needs to choose a file using
     * [WebChromeClient].
     *
     * @param webView            Instance of web view that requested file choice result.
     * @param filePathCallback   Callback to be invoked when the file input has been resolved.
     * @param fileChooserParams  Object that contains file filter options.
     */
    public fun handleFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ) {
        // Stored so the launcher callbacks, which get no arguments from this call, can reach them
        // later.
        this.webView = webView
        this.filePathCallback = filePathCallback
        this.fileChooserParams = fileChooserParams

        // An empty acceptTypes array also passes all(). The permission result is ignored, so the
        // chooser opens with the stored params whether or not access is granted.
        if (fileChooserParams.isCaptureEnabled
            &&
            fileChooserParams.acceptTypes.all { it.startsWith("image") }
        ) {
            // Image capture: ask for the camera permission first.
            permissionLauncher.launch(arrayOf("android.permission.CAMERA"))
        } else {
            fileChooserLauncher.launch(fileChooserParams)
        }
    }
}
