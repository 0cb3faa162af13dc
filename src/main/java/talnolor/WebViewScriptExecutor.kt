package talnolor

import android.webkit.WebView
import de.talnolor.utils.AppUtils

/**
 * Runs the "javascript:" URLs that the ticket shop's bridge answers with in the shop's web view, on
 * the UI thread.
 */
class WebViewScriptExecutor(private val webView: WebView) : CallbackListener<String> {
    override fun onCallback(value: String) {
        AppUtils.runOnUiThread { webView.loadUrl(value) }
    }
}

/** The stored ticket screen's name for it. */
typealias WebViewWrapper = WebViewScriptExecutor
