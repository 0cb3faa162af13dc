package talnolor

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The expanded content behind a URL: a web view that loads the page (with [headers], if given)
 * the first time the flyout expands, and tells [onContentChanged] once the page has loaded.
 */
class ExpandedContentLoader(
    val context: Context,
    val url: String,
    private val headers: Map<String, String>?,
) : ExpandedContent {
    var onContentChanged: (() -> Unit)? = null
    private var loaded = false

    private val webView: WebView by lazy {
        WebView(context).apply {
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    onContentChanged?.invoke()
                }
            }
        }
    }

    override val view: View
        get() = webView

    override fun onExpanded() {
        if (!loaded) {
            loaded = true
            webView.loadUrl(url, headers ?: emptyMap())
        }
    }

    override fun onCollapsed() {
    }
}
