/*
 * Builds the fragment for a ticketing web page. The URL is taken from a settings key or a string
 * resource, and system parameters are replaced in it. The URL and the provider then go into the
 * arguments of a new TicketWebFragment. Subclasses use one of the two secondary constructors, each
 * of which sets one URL source and leaves the other unset.
 */
package de.talnolor.app.menu.navigationactions

import android.content.Context
import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.UrlUtils
import talnolor.AppSettings
import talnolor.TalnolorFragment
import talnolor.TicketWebFragment

/**
 * Throws IllegalArgumentException, naming both the key and the resource id, when neither source
 * gives a URL. Otherwise it returns the URL after UrlUtils has replaced the system parameters.
 */
private fun makeUrl(context: Context, urlKey: String?, @StringRes urlRes: Int): String {
    // a url configured for the key takes precedence over the string resource
    val urlFromKey = urlKey?.let { AppSettings.instance.getString(it) }
    val rawUrl = urlFromKey ?: TalnolorTextUtils.getStringOrNull(context, urlRes)
    requireNotNull(rawUrl) { "URL not defined: key '$urlKey', resId $urlRes" }
    return UrlUtils.replaceSystemParams(context, rawUrl)
}

abstract class TicketingWebpage(
    @StringRes title: Int,
    @DrawableRes icon: Int,
    @StringRes val urlRes: Int,
    tag: String,
    fragmentTag: String?,
    val urlKey: String?,
    val provider: String?
) : StackNavigationAction(tag, title, icon, fragmentTag), MoreScreenAction {

    /**
     * Resource variant: urlKey is null, so only the string resource is read. The default tag is
     * built from the id, so id 42 gives webview_42.
     */
    constructor(
        @StringRes urlRes: Int,
        title: Int,
        @DrawableRes icon: Int = 0,
        fragmentTag: String? = null,
        provider: String? = null,
        tag: String = "webview_$urlRes"
    ) : this(title, icon, urlRes, tag, fragmentTag, null, provider)

    /**
     * Key variant: urlRes is 0, so the settings value for urlKey is the source read first.
     */
    constructor(
        urlKey: String,
        title: Int,
        @DrawableRes icon: Int = 0,
        fragmentTag: String? = null,
        provider: String? = null,
        tag: String = "webview_$urlKey"
    ) : this(title, icon, 0, tag, fragmentTag, urlKey, provider)

    override fun createScreen(activity: FragmentActivity): TalnolorFragment {

        val rawUrl = makeUrl(activity, urlKey, urlRes)

        val bundle = Bundle()
        // Only the URL and the provider carry values. The shop context is an empty string, and the
        // other extras are put as null.
        bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", rawUrl)
        bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", "")
        bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", null)
        bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", null)
        bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", null)
        bundle.putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", provider)

        return TicketWebFragment().apply { arguments = bundle }

    }

}
