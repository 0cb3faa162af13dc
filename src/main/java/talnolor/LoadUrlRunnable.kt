package talnolor

/**
 * Loads the screen's URL into its web view: with post data as a POST of that data, else as a GET
 * with the screen's headers. A page already shown is loaded again only when forced.
 */
class LoadUrlRunnable(
    private val screen: WebViewScreen,
    private val postData: String?,
    private val forceReload: Boolean
) : Runnable {
    override fun run() {
        val webView = screen.webView ?: return
        val url = screen.url ?: return
        if (!forceReload && postData == null && webView.url == url) return
        // the history is cleared once this load has finished
        screen.loaded = true
        if (postData != null) {
            webView.postUrl(url, postData.toByteArray())
        } else {
            webView.loadUrl(url, screen.headers ?: emptyMap())
        }
    }
}
