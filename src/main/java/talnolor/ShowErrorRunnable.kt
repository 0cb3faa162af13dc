package talnolor

import android.text.TextUtils
import android.webkit.WebView

/**
 * Shows the message of a failed page load in place of the page.
 */
class ShowErrorRunnable(
    private val client: BaseWebViewClient,
    private val message: String?,
    private val webView: WebView
) : Runnable {
    override fun run() {
        val text = TextUtils.htmlEncode(message ?: "")
        webView.loadData("<html><body><p>$text</p></body></html>", "text/html; charset=UTF-8", null)
    }
}
