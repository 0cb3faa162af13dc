/*
 * Opens a ticketing web fragment on a URL supplied by the caller. It uses the same argument layout
 * as the profile provider, but reads the address from the data bundle.
 */
package de.talnolor.ticketing.web

import android.content.Context
import android.os.Bundle

import de.talnolor.proguard.Keep

import talnolor.TalnolorFragment
import talnolor.KeyedValueProvider
import talnolor.TicketWebFragment

@Keep
class WebviewTicketingScreenProvider : KeyedValueProvider<TalnolorFragment> {
    override val key: String = "de.talnolor.ticketing.web.URL"

    /**
     * This argument key equals the provider key string, so one string names both the route and its
     * URL entry.
     */
    val ARG_URL: String = "de.talnolor.ticketing.web.URL"

    override suspend fun getValue(context: Context, data: Bundle?): TalnolorFragment {
        // Without a bundle or a URL entry, the fragment receives an empty URL.
        val url = data?.getString(ARG_URL) ?: ""
        val args = Bundle().apply {
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", url)
            // The remaining extras are fixed: three empty strings and two nulls.
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", "")
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", "")
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", "")
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", null)
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", null)
        }
        return TicketWebFragment().apply {
            arguments = args
        }
    }
}
