/*
 * Click listener that opens a ticket web fragment for a fixed URL through the host screen's
 * navigation.
 */
package talnolor

import android.os.Bundle
import android.view.View

class TicketWebClickListener2(val url: String?, val fragmentHost: TicketWebOverviewScreen) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Throws NullPointerException when url is null.
        val ticketUrl = url!!
        val bundle = Bundle().apply {
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", ticketUrl)
            // The remaining extras are passed as empty strings or null, so the fragment receives
            // only the URL as meaningful input.
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", "")
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", "")
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", "")
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", null)
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", null)
        }
        val fragment = TicketWebFragment().apply { arguments = bundle }
        screenNavigation(fragmentHost).navigateTo(fragment, null, 7)
    }
}
