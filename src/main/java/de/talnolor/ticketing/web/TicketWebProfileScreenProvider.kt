/*
 * Returns a ticketing web fragment opened on the profile URL from app settings, under its PROFILE
 * key. The caller's bundle is not read, so calls differ only when the setting changes.
 */
package de.talnolor.ticketing.web

import android.content.Context
import android.os.Bundle

import de.talnolor.proguard.Keep

import talnolor.AppSettings
import talnolor.TalnolorFragment
import talnolor.KeyedValueProvider
import talnolor.TicketWebFragment

@Keep
class TicketWebProfileScreenProvider : KeyedValueProvider<TalnolorFragment> {
    override val key: String = "de.talnolor.ticketing.web.PROFILE"

    override suspend fun getValue(context: Context, data: Bundle?): TalnolorFragment {
        // A missing setting gives an empty URL, which is still passed on.
        val url = AppSettings.instance.getString("TICKETING_WEB_PROFILE_URL", "")
        val args = Bundle().apply {
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", url)
            // The context, key and location extras get empty strings, while the additional data
            // and provider extras are stored as null.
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
