package talnolor

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.app.menu.navigationactions.TicketWeb
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.stubs.SalesPlatformServer
import de.talnolor.stubs.WebTicketingServer
import de.talnolor.tracking.Webbug
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app's start syncs the stored tickets with the sales platform (EntitlementSynchronizationTask); the web
 * shop's show-tickets call lists them (TicketListScreen).
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class StoredTicketSyncTest {
    private val server = SalesPlatformServer().start()
    private val hci = HciServer().start()
    private val shop = WebTicketingServer().start()
    private val config = MainConfig.store.values

    @After
    fun stop() {
        MainConfig.store.values = config
        StorageUtils.getPrefs("spf").remove("spfDeviceId")
        server.stop()
        hci.stop()
        shop.stop()
        Webbug.disableTracking()
    }

    // read from the database itself: the repository's lock may be held by a sync waiting for the main thread
    private fun stored(id: String) = runBlocking { EntitlementRepository.instance.entitlementDao.findById(id) }

    @Test
    fun theStartStoresTheSalesPlatformsEntitlementsOfThisDevice() {
        MainConfig.store.values = MainConfig.store.values +
            ("SALES_PLATFORM_URL" to server.url())
        StorageUtils.getPrefs("spf").putString("spfDeviceId", "device-1")

        startApp(hci)
        idleUntil { stored("spf-2") != null }

        val day = stored("spf-1")!!.metadata
        assertEquals("Day ticket", day.name)
        assertEquals(0, day.sortingIndex)
        assertEquals(EntitlementStatus.VALID, day.entitlementStatus)
        assertEquals(LoadState.LOADED, day.loadingState)
        assertEquals(EntitlementBookeeType.BIKE, stored("spf-2")!!.metadata.bookeeType)
        // another user's ticket
        assertNull(stored("spf-3"))
    }

    @Test
    fun theShopsTicketListShowsTheSyncedTicketsAndOpensATappedOne() {
        MainConfig.store.values = MainConfig.store.values + ("SALES_PLATFORM_URL" to server.url()) +
            ("USE_REMOTE_ENTITLEMENT_STORAGE" to "true") + ("TICKETING_WEB_URL" to shop.shopUrl())
        StorageUtils.getPrefs("spf").putString("spfDeviceId", "device-1")
        val activity = startApp(hci).get()
        idleUntil { stored("spf-2") != null }
        // the ticket modules that the Application starts when the shop's address is set (set here after its start)
        TicketFetcherRegistry.initialize(activity)

        // the web shop (its menu action TicketWeb); its page hands over a bought ticket, then asks for the ticket list
        TicketWeb.populate(activity, activity.viewNavigation)
        idleUntil { navigation(activity).currentFragment()?.view?.findViewById<WebView>(R.id.ticket_web_content) != null }
        val page = navigation(activity).currentFragment()!!.requireView().findViewById<WebView>(R.id.ticket_web_content)
        val bridge = shadowOf(page).getJavascriptInterface("WebViewTicketing") as TicketJavaScriptInterface
        bridge.setTicket("HTML", "<div class=\"ticket\"><h4>Single ticket</h4></div>", "T1", "Single ticket", "2 h", "2.80 EUR",
            "2026-12-15T08:00:00Z", "2026-12-15T08:00:00Z", "2026-12-15T10:00:00Z")
        idleUntil { stored("T1") != null }
        bridge.showTicketList()
        fun rows() = (navigation(activity).currentFragment() as? TicketListScreen)?.view
            ?.findViewById<RecyclerView>(R.id.ticketweb_tickets_recyclerview)
            ?.let { list -> list.measure(0, 0); list.layout(0, 0, 1000, 2000); (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
        idleUntil { rows().size == 3 }

        val shown = rows().map { texts(it) }
        assertTrue(listOf("Day ticket", "Zone A, 1 adult") in shown)
        assertTrue(listOf("Bike rental", "30 minutes") in shown)
        assertTrue(listOf("Single ticket", "2 h") in shown)
        assertFalse(shown.any { "Week ticket" in it })

        rows().first { "Single ticket" in texts(it) }.performClick()
        idleUntil { (navigation(activity).currentFragment() as? TicketFragment)?.view?.let { shadowOf(it.findViewById<WebView>(R.id.ticket_web_content)).lastLoadDataWithBaseURL } != null }
        val ticket = navigation(activity).currentFragment()!!.requireView().findViewById<WebView>(R.id.ticket_web_content)
        assertTrue(shadowOf(ticket).lastLoadDataWithBaseURL.data.contains("Single ticket"))
    }
}
