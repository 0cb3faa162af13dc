package talnolor

import android.webkit.URLUtil

/** An image the sales platform names for a usage: a URL to load, or the name of one of the app's drawables. */
class SalesPlatformImage(private val locator: String) {
    val isUrl: Boolean
        get() = URLUtil.isNetworkUrl(locator)

    fun getLocator(): String = locator
}
