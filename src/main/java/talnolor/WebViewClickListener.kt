/*
 * Opens the clicked option's URL in a web view screen that shows the given title. Nothing happens
 * when the option has no URL or the host has no info listener.
 */
package talnolor

import android.os.Bundle
import android.view.View
import de.talnolor.net.UrlFactory

class WebViewClickListener(val item: GroupOption, val host: RequestOptionsUi, val title: String) : View.OnClickListener {

    override fun onClick(view: View) {
        val url = item.url
        if (url != null) {
            val listener = host.infoListener
            if (listener != null) {
                // The navigator and the context used to localize the URL both come from the
                // listener's outer fragment.
                val fragment = listener.outer
                val navigation = NavigationHelper.getNavigator(fragment)
                // The URL is localized for the fragment's context before it goes into the screen's
                // arguments.
                val localizedUrl = UrlFactory.localizeUrl(fragment.requireContext(), url)
                val bundle = Bundle()
                bundle.putString("de.talnolor.framework.WebViewScreen.URL", localizedUrl)
                bundle.putString("de.talnolor.framework.WebViewScreen.TITLE", title)
                bundle.putBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", true)
                val webView = WebViewScreen()
                webView.arguments = bundle
                navigation.insert(webView, 7)
            }
        }
    }

}
