/*
 * Builds the fragment for a generic web page. The URL is taken from a settings key or a string
 * resource, with system parameters replaced. A WebViewScreen.Builder is then filled with display
 * options through configure, and its bundle becomes the arguments of a new WebViewScreen.
 * Subclasses pick the key or the resource constructor and may override configure.
 */
package de.talnolor.app.menu.navigationactions

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.UrlUtils
import talnolor.AppSettings
import talnolor.TalnolorFragment
import talnolor.WebViewScreen

/**
 * Throws IllegalArgumentException when neither the key nor the resource gives a URL. Otherwise it
 * returns the URL after system parameters are replaced.
 */
private fun makeUrl(context: Context, urlKey: String?, @StringRes urlRes: Int): String {
    // a url configured for the key takes precedence over the string resource
    val urlFromKey = urlKey?.let { AppSettings.instance.getString(it) }
    val rawUrl = urlFromKey ?: TalnolorTextUtils.getStringOrNull(context, urlRes)
    requireNotNull(rawUrl) { "URL not defined: key '$urlKey', resId $urlRes" }
    return UrlUtils.replaceSystemParams(context, rawUrl)
}

abstract class WebPage(
    @StringRes val urlRes: Int,
    title: Int,
    @DrawableRes icon: Int,
    tag: String,
    val urlKey: String?,
    fragmentTag: String?,
    private val trackingKey: String?,
) : StackNavigationAction(tag, title, icon, fragmentTag), MoreScreenAction {

    /**
     * Resource constructor: urlKey stays null. The default tag uses the resource id, so id 42
     * gives webview_42.
     */
    constructor(
        @StringRes urlRes: Int,
        title: Int,
        @DrawableRes icon: Int = 0,
        fragmentTag: String? = null,
        tag: String = "webview_$urlRes",
        trackingKey: String? = null,
    ) : this(urlRes, title, icon, tag, null, fragmentTag, trackingKey)

    /**
     * Key constructor: urlRes is 0, so the settings value for urlKey is the source read first.
     */
    constructor(
        urlKey: String,
        title: Int,
        @DrawableRes icon: Int = 0,
        fragmentTag: String? = null,
        tag: String = "webview_$urlKey",
        trackingKey: String? = null,
    ) : this(0, title, icon, tag, urlKey, fragmentTag, trackingKey)

    /**
     * Writes display options into the builder's bundle and returns the same builder. url is not
     * used here, and an override that skips super loses these defaults.
     */
    open fun configure(builder: WebViewScreen.Builder, url: String, title: String): WebViewScreen.Builder = builder.apply {
        // show refresh button
        mBundle.putBoolean("de.talnolor.framework.WebViewScreen.SHOW_REFRESH_BUTTON", true)
        // allow dark mode for web-based screens
        mBundle.putBoolean("de.talnolor.framework.WebViewScreen.EXTRA_ENABLE_DARK_MODE", true)
        // always call external browser from web-based screens
        mBundle.putBoolean("de.talnolor.framework.WebViewScreen.CALL_EXTERNAL_BROWSER", true)
        // The title comes from the caller, which resolves the title resource through the activity.
        mBundle.putString("de.talnolor.framework.WebViewScreen.TITLE", title)
        // provide a tracking key
        mBundle.putString("de.talnolor.framework.WebViewScreen.EXTRA_TRACKING_KEY", trackingKey)

    }

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {
        val rawUrl = makeUrl(
            context = activity,
            urlKey = urlKey,
            urlRes = urlRes
        )

        val builder = WebViewScreen.Builder(rawUrl)

        // The return value of configure is discarded, so an override must change the builder it is
        // given rather than return a different one.
        configure(
            builder = builder,
            url = rawUrl,
            title = activity.getString(title)
        )

        // The builder's bundle, holding the options written by configure, becomes the fragment's
        // arguments.
        return WebViewScreen().apply {
            this.arguments = builder.mBundle
        }
    }

}
