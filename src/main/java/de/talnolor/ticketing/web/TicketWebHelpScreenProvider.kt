/*
 * Builds a web view screen for the support page when asked under its HELP key. The URL is read
 * from the URL_SUPPORT app setting and localized for the context, and the title comes from a
 * string resource.
 */
package de.talnolor.ticketing.web

import android.content.Context
import android.os.Bundle

import de.talnolor.android.R
import de.talnolor.net.UrlFactory
import de.talnolor.proguard.Keep

import talnolor.AppSettings
import talnolor.TalnolorFragment
import talnolor.KeyedValueProvider
import talnolor.WebViewScreen

@Keep
class TicketWebHelpScreenProvider : KeyedValueProvider<TalnolorFragment> {
    override val key: String = "de.talnolor.ticketing.web.HELP"

    override suspend fun getValue(context: Context, data: Bundle?): TalnolorFragment {
        // An unset setting passes an empty string to localizeUrl, and the data bundle is never
        // read.
        val url = UrlFactory.localizeUrl(context, (AppSettings.instance.getString("URL_SUPPORT", "")))
        val args = Bundle().apply {
            putString("de.talnolor.framework.WebViewScreen.URL", url)
            putString(
                "de.talnolor.framework.WebViewScreen.TITLE",
                context.getString(R.string.haf_xbook_support)
            )
        }
        return WebViewScreen().apply {
            arguments = args
        }
    }
}
