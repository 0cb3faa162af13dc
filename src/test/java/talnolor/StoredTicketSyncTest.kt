package talnolor

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.MainConfig
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.stubs.SalesPlatformServer
import de.talnolor.stubs.WebTicketingServer
import de.talnolor.tracking.Webbug
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// read from the database itself: the repository's lock may be held by a sync waiting for the main thread
fun storedTicket(id: String) = runBlocking { EntitlementRepository.instance.entitlementDao.findById(id) }

/**
 * The web shop as the started app reaches it: the first trip of tomorrow from Central Station to
 * Airport, its details, and the ride's ticket link "Buy ticket" (a WEBVIEW_TARIFF link, which opens
 * the shop of TICKETING_WEB_URL, pointed at [shop]); its page's bridge, through which the page's
 * script talks to the app.
 */
fun webShopOfATrip(hci: HciServer, shop: WebTicketingServer): Pair<TalnolorApp, TicketJavaScriptInterface> {
    MainConfig.store.values = MainConfig.store.values + ("TICKETING_WEB_URL" to shop.shopUrl())
    return webShopOfATrip(startApp(hci))
}

/** The same in the app that [app] started, with TICKETING_WEB_URL set. */
fun webShopOfATrip(app: ActivityController<TalnolorApp>): Pair<TalnolorApp, TicketJavaScriptInterface> {
    val activity = app.get()
    val planner = navigation(activity).currentFragment() as ConnectionRequestFragment2
    val tomorrow = LocalDate.now().plusDays(1)
    SearchRequestFactory.update(ConnectionRequest2(Location("Central Station", LocationType.STATION, extId = "8600001"),
        Location("Airport", LocationType.STATION, extId = "8600004"), time = LocalDateTime(tomorrow.year, tomorrow.monthValue, tomorrow.dayOfMonth, 8, 0)))
    planner.requireView().findViewById<View>(R.id.button_search_default).performClick()
    idleUntil { (navigation(activity).currentFragment() as? ConnectionOverviewFragment)?.let { composeTexts(it.requireView()).any { " – " in it } } == true }
    val results = navigation(activity).currentFragment() as ConnectionOverviewFragment
    clickCompose(results.requireView(), composeTexts(results.requireView()).first { " – " in it })
    idleUntil { (navigation(activity).currentFragment() as? ConnectionDetailsScreen2)?.let { "Buy ticket" in composeTexts(it.requireView()) } == true }
    clickCompose(navigation(activity).currentFragment()!!.requireView(), "Buy ticket")
    idleUntil { (navigation(activity).currentFragment() as? TicketWebFragment)?.view?.findViewById<WebView>(R.id.ticket_web_content) != null }
    val page = navigation(activity).currentFragment()!!.requireView().findViewById<WebView>(R.id.ticket_web_content)
    return activity to shadowOf(page).getJavascriptInterface("WebViewTicketing") as TicketJavaScriptInterface
}

/**
 * The app's start syncs the stored tickets with the sales platform (EntitlementSynchronizationTask); the web
 * shop's show-tickets call lists them (TicketListScreen), and a stored booking among them opens its
 * booking details (NativeTicketFetcher), which run the operations its state offers.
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

    @Test
    fun theStartStoresTheSalesPlatformsEntitlementsOfThisDevice() {
        MainConfig.store.values = MainConfig.store.values +
            ("SALES_PLATFORM_URL" to server.url())
        StorageUtils.getPrefs("spf").putString("spfDeviceId", "device-1")

        startApp(hci)
        idleUntil { storedTicket("spf-2") != null }

        val day = storedTicket("spf-1")!!.metadata
        assertEquals("Day ticket", day.name)
        assertEquals(0, day.sortingIndex)
        assertEquals(EntitlementStatus.VALID, day.entitlementStatus)
        assertEquals(LoadState.LOADED, day.loadingState)
        assertEquals(EntitlementBookeeType.BIKE, storedTicket("spf-2")!!.metadata.bookeeType)
        // another user's ticket
        assertNull(storedTicket("spf-3"))
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun message() = dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun theWebShopsTicketListOpensAStoredBookingWhoseOperationsRun() {
        MainConfig.store.values = MainConfig.store.values + ("SALES_PLATFORM_URL" to server.url())
        StorageUtils.getPrefs("spf").putString("spfDeviceId", "device-1")
        val (activity, bridge) = webShopOfATrip(hci, shop)
        // the shop's page, with the trip's ride as its shopping context
        val page = Uri.parse(shadowOf(navigation(activity).currentFragment()!!.requireView().findViewById<WebView>(R.id.ticket_web_content)).lastLoadedUrl)
        assertEquals(listOf(shop.shopUrl(), "android"), listOf(page.buildUpon().clearQuery().build().toString(), page.getQueryParameter("appType")))
        assertEquals("line=RE+1&from=8600001&to=8600004", bridge.getShopContext())

        // its "My tickets" link: the stored tickets of this device, synced at the start
        idleUntil { storedTicket("spf-4")?.metadata?.loadingState == LoadState.LOADED }
        bridge.showTicketList()
        fun rows() = (navigation(activity).currentFragment() as? TicketListScreen)?.view
            ?.findViewById<RecyclerView>(R.id.ticketweb_tickets_recyclerview)
            ?.let { list -> list.measure(0, 0); list.layout(0, 0, 1000, 2000); (0 until list.childCount).map { list.getChildAt(it) } }.orEmpty()
        idleUntil { rows().size == 3 }
        assertEquals(setOf(listOf("Day ticket", "Zone A, 1 adult"), listOf("Bike rental", "30 minutes"), listOf("Scooter ride", "E-scooter, 0.25 EUR a minute")),
            rows().map { texts(it) }.toSet())

        // the booking opens its details as the sales platform answers its usage
        rows().first { "Scooter ride" in texts(it) }.performClick()
        idleUntil { (navigation(activity).currentFragment() as? BookingDetailsFragment)?.view?.let { "Pause" in texts(it) } == true }
        val screen = navigation(activity).currentFragment() as BookingDetailsFragment
        val shown = texts(screen.requireView())
        assertTrue(shown.toString(), "tier · E-scooter 4711" in shown && "IN_USE" in shown && shown.any { it.startsWith("Started at ") })
        fun footer() = screen.requireView().findViewById<LinearLayout>(R.id.container_footer)
        assertEquals(listOf("Pause", "End ride"), texts(footer()))
        fun tapOperation(text: String) = footer().let { f -> (0 until f.childCount).map { f.getChildAt(it) as Button }.first { it.text == text }.performClick() }

        // ending asks its step, then the provider refuses it: its message shows and the ride goes on
        tapOperation("End ride")
        idleUntil { dialog()?.isShowing == true }
        assertEquals("Is the vehicle parked where you want to end the ride?", message())
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { message()?.startsWith("Park") == true }
        assertEquals("Park the scooter inside the business area to end the ride", message())
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("IN_USE", server.usageState("scooter-1"))

        // the platform takes the pause: the screen shows the new state and what it offers
        tapOperation("Pause")
        idleUntil { "PAUSED" in texts(screen.requireView()) && "Resume" in texts(footer()) }
        assertEquals("PAUSED", server.usageState("scooter-1"))
        assertEquals(listOf("Resume", "End ride"), texts(footer()))
    }

    @Test
    fun theTicketListShowsThePlatformsNoticeOnceWhenTheAppReturns() {
        MainConfig.store.values = MainConfig.store.values + ("SALES_PLATFORM_URL" to server.url()) + ("TICKETING_WEB_URL" to shop.shopUrl())
        val app = startApp(hci)
        val (activity, bridge) = webShopOfATrip(app)
        bridge.showTicketList()
        idleUntil { navigation(activity).currentFragment() is TicketListScreen }
        val screen = navigation(activity).currentFragment()!!.requireView() as ViewGroup
        fun notices() = (0 until screen.childCount).map { screen.getChildAt(it) }.filter { "Ticket prices change on 1 January" in texts(it) }
        idleUntil { notices().isNotEmpty() }
        val shown = notices()

        // the app goes to the background and back: the list asks the platform again
        app.pause().stop().start().resume()
        idleUntil { notices() != shown }
        assertEquals(1, notices().size)
    }
}
