/*
 * Handles a WebView's request to open a new window. When the request follows a user gesture and an
 * activity can be found for the WebView, a fresh WebView is handed back through the message's
 * WebViewTransport, and any URL that WebView tries to load is sent to the external browser
 * manager. It returns true only when that handoff happens.
 */
package talnolor

import android.net.Uri
import android.os.Message
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import de.talnolor.utils.ViewUtils

object WebViewWindowHandler {
    // Hands a new WebView to the pending window request; URLs loaded in it go to the external browser manager
    @JvmStatic
    fun openNewWindow(
        webView: WebView?,
        externalBrowserManager: ExternalBrowserManager,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        // A window request without a user gesture is refused before any WebView is created.
        if (!isUserGesture) {
            return false
        }
        val activity = webView?.let { ViewUtils.findActivity(it) }
        if (activity != null) {
            val obj = resultMsg?.obj
            val transport: WebView.WebViewTransport? = obj as? WebView.WebViewTransport
            if (transport != null) {
                val newWebView = WebView(activity)
                transport.webView = newWebView
                // The transport must hold the new WebView before the message is sent, so the
                // requesting page gets bound to it.
                resultMsg?.sendToTarget()
                newWebView.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val uri: Uri? = request?.url
                        if (uri != null) {
                            externalBrowserManager.openUrl(activity, uri.toString())
                        }
                        // Returning true keeps the new WebView from loading anything itself, even
                        // when the request has no URL.
                        return true
                    }
                }
                return true
            }
        }
        return false
    }
}
