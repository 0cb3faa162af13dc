/*
 * Navigation action that opens a URL in the in-app browser or an external viewer. The URL comes
 * either from a string resource or from a settings key. The two secondary constructors differ only
 * in which source they fill; the unused one is passed as 0 or null.
 */
package de.talnolor.app.menu.navigationactions

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.talnolor.utils.AppUtils
import talnolor.BrowserOpener

abstract class BrowserCall(
    tag: String,
    @StringRes val urlRes: Int,
    val urlKey: String?,
    @StringRes title: Int,
    @DrawableRes icon: Int,
    key: String?,
    private val useWebView: Boolean
) : DefaultNavigationAction(tag, title, icon, key),
    MoreScreenAction {

    /**
     * The default tag is built from the resource id; for example, id 42 gives "webview_42". The
     * key constructor builds it from the key text instead.
     */
    constructor(
        @StringRes url: Int,
        @StringRes title: Int,
        @DrawableRes icon: Int = 0,
        key: String? = null,
        useWebView: Boolean = true,
        tag: String = "webview_$url"
    ) : this(tag, url, null, title, icon, key, useWebView)

    constructor(
        urlKey: String,
        @StringRes title: Int,
        @DrawableRes icon: Int = 0,
        key: String? = null,
        useWebView: Boolean = true,
        tag: String = "webview_$urlKey"
    ) : this(tag, 0, urlKey, title, icon, key, useWebView)

    override fun execute(activity: Activity) {
        // Both sources are handed to makeUrl together, one of them always empty (0 or null)
        // depending on the constructor used.
        val url = activity.makeUrl(urlKey, urlRes)
        if (useWebView) {
            BrowserOpener().open(activity, url)
        } else {
            AppUtils.viewUrl(activity, url)
        }
    }
}
