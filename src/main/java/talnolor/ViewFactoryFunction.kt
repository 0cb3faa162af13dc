/*
 * For kind 0, builds a WebView with dark mode, a chrome client, JavaScript and multiple windows,
 * then loads the address held in _this; other kinds return whether the given state holder equals
 * _this.
 */
package talnolor

import android.content.Context
import android.webkit.WebView
import de.talnolor.ui.view.perl.PerlStateHolder
import de.talnolor.utils.extension.setupDarkmode

class ViewFactoryFunction(@JvmField val kind: Int, @JvmField val _this: Any?) : OneArgFunction {
    override fun invoke(arg1: Any?): Any? {
        when (kind) {
            0 -> {
                val context = arg1 as Context
                val view = WebView(context).apply {
                    setupDarkmode()
                    webChromeClient = WebPageChromeClient()
                    settings.javaScriptEnabled = true
                    settings.setSupportMultipleWindows(true)
                }
                // Settings are applied before loadUrl, so the first page load already uses them.
                val location = _this as String
                view.loadUrl(location)
                return view
            }
            else -> {
                val it = arg1 as PerlStateHolder
                return it == (_this as PerlStateHolder)
            }
        }
    }
}
