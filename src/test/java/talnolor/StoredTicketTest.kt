/*
 * Reaches a trip's web shop through webShopOfATrip and drives the page's JavaScript bridge the way
 * the page does. setTicket hands over an HTML ticket with its id, texts and times, and
 * showEntitlement opens it by id. The test waits for the ticket to reach the database before
 * showing it. It then waits until the TicketFragment's WebView has received data through
 * loadDataWithBaseURL. Afterwards the configuration that webShopOfATrip changed is restored and
 * both servers are stopped.
 */
package talnolor

import android.webkit.WebView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.stubs.HciServer
import de.talnolor.stubs.WebTicketingServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The stored tickets, as the shop page's bridge stores and opens them (StoredTicketSyncTest: the start syncs them). */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class StoredTicketTest {
    private val hci = HciServer().start()
    private val shop = WebTicketingServer().start()
    private val config = MainConfig.store.values

    @After
    fun stop() {
        // webShopOfATrip writes TICKETING_WEB_URL into the global configuration, which is reset
        // here for the next test.
        MainConfig.store.values = config
        hci.stop()
        shop.stop()
        Webbug.disableTracking()
    }

    @Test
    fun ticketHandedOverByTheShopPageOpensInTheTicketScreen() {
        val (activity, bridge) = webShopOfATrip(hci, shop)
        // what the stand-in's page after a sale calls
        bridge.setTicket("HTML", "<div class=\"ticket\"><h4>Day ticket</h4></div>", "t-1", "Day ticket", "24 h", "8.60 EUR",
            "2026-12-15T08:00:00Z", "2026-12-15T08:00:00Z", "2026-12-16T08:00:00Z")
        // The ticket is stored asynchronously; storedTicket reads the database directly for it.
        idleUntil { storedTicket("t-1") != null }
        bridge.showEntitlement("t-1")
        // The screen is ready once its WebView has been given data, not just when the fragment is
        // current.
        idleUntil { (navigation(activity).currentFragment() as? TicketFragment)?.view?.let { shadowOf(it.findViewById<WebView>(R.id.ticket_web_content)).lastLoadDataWithBaseURL } != null }

        val web = navigation(activity).currentFragment()!!.requireView().findViewById<WebView>(R.id.ticket_web_content)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Day ticket"))
    }
}
