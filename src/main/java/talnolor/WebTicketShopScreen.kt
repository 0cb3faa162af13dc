package talnolor

import android.os.Bundle
import de.talnolor.app.AppConfig

/**
 * The ticket shop of the menu: the web ticketing screen on the configured shop page
 * (TICKETING_WEB_URL), with no shopping context.
 */
class WebTicketShopScreen : TicketWebFragment() {
    init {
        arguments = Bundle().apply {
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_URL", AppConfig.main.ticketWebURL)
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_SHP_CTX", "")
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_RECON_KEY", null)
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_LOCATION_ID", null)
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_ADD_DATA", null)
            putString("de.talnolor.ticketing.web.TicketWebScreen.EXTRA_PROVIDER", null)
        }
    }
}
