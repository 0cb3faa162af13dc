/*
 * Loads each requested URL into the wrapped WebView.
 */
package talnolor

import android.webkit.WebView

class WebViewLoader(val webView: WebView) : UrlLoader {

    override fun load(url: String) {
        webView.loadUrl(url)
    }
}
