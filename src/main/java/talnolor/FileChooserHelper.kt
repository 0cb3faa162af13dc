package talnolor

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Runs the file chooser a web page asks for and hands the chosen files back to the page.
 */
class FileChooserHelper(caller: ActivityResultCaller) {
    private var pending: ValueCallback<Array<Uri>>? = null

    private val launcher = caller.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        pending?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
        pending = null
    }

    /** Starts the chooser; a request still open is answered with no files first. */
    fun showFileChooser(webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams) {
        pending?.onReceiveValue(null)
        pending = filePathCallback
        launcher.launch(params.createIntent())
    }
}
