/*
 * Reports page progress and title to a Callback and passes new-window requests to
 * WebViewWindowHandler along with the ExternalBrowserManager. File-chooser requests go to a
 * FileChooserHelper built from the ActivityResultCaller.
 */
package talnolor

import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.ActivityResultCaller

class WebChromeClientImpl(
    activityResultCaller: ActivityResultCaller,
    val externalBrowserManager: ExternalBrowserManager,
    val callback: Callback,
) : WebChromeClient() {

    val fileChooser: FileChooserHelper = FileChooserHelper(activityResultCaller)

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        // The handler's Boolean is returned unchanged; true tells WebView that the new window will
        // be supplied through resultMsg.
        return WebViewWindowHandler.openNewWindow(view, externalBrowserManager, isUserGesture, resultMsg)
    }

    override fun onProgressChanged(view: WebView, progress: Int) {
        callback.onProgress(progress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        callback.onTitle(title)
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        fileChooser.showFileChooser(webView, filePathCallback, fileChooserParams)
        // Returning true claims the request, so WebView expects filePathCallback to be invoked
        // later, with null on cancel, before it opens another chooser.
        return true
    }

    /**
     * onProgress is the only abstract method, so a lambda implements just progress, and onTitle
     * does nothing unless overridden.
     */
    fun interface Callback {
        fun onProgress(progress: Int)
        open fun onTitle(s: String) {}
    }
}
