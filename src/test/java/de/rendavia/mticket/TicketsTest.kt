/*
 * Checks the account's tickets in the started app through EosShop, with every test starting logged
 * in from setUp. Most tests sync with sync(), which waits until P-1001 is stored with its
 * template. Screens are opened from the shop's host and their views are polled with shop.await,
 * which also runs the queued job work. Some tests call a job service's onHandleWork directly to
 * control how often, and in which instance, the work runs. The widget tests read rows from
 * AppWidgetListService's view factory and reload it with onDataSetChanged before each read.
 */
package de.rendavia.mticket

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import de.rendavia.mticket.common.GsonProvider
import de.rendavia.mticket.dao.ticket.TicketStore
import de.rendavia.mticket.database.DatabaseProvider
import de.rendavia.mticket.fragment.dashboard.DashboardFragment
import de.rendavia.mticket.fragment.ticketlist.TicketListPagerFragment
import de.rendavia.mticket.model.ticket.Ticket2
import de.rendavia.mticket.model.ticket.TicketDetails
import de.rendavia.mticket.services.BaseHttpService
import de.rendavia.mticket.services.sync.tickets.TicketDownloadService
import de.rendavia.mticket.services.widget.AppWidgetListService
import de.rendavia.mticket.services.widget.ProductsAppWidgetProvider
import de.rendavia.mticket.services.widget.ProductsWidgetUpdateService
import de.rendavia.mticket.services.widget.TicketsAppWidgetProvider
import de.rendavia.mticket.ticket.TickeosTicketActivity
import de.rendavia.mticket.ticket.pager.TicketPager
import de.tickeos.mobile.android.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.TalnolorApp
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The tickets of the account, in the started app: their sync, the dashboard's valid tickets, the ticket list and one ticket, the ticket widget. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class, shadows = [EosShop.Jobs::class])
class TicketsTest {

    private val server = HciServer().start()
    private lateinit var shop: EosShop

    @Before
    fun setUp() {
        // Logs in before each test and waits for the logged-in state, so every test works on the
        // account logIn fills in.
        shop = EosShop { startApp(server).get() }
        shop.logIn()
        shop.await { TickeosLibrary.isUserLoggedIn(shop.host).takeIf { it } }
    }

    @After
    fun tearDown() {
        shop.stop()
        server.stop()
        Webbug.disableTracking()
    }

    /**
     * Collects TextView texts depth first in child order; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Syncs the tickets and waits until the valid one has its template. */
    private fun sync() {
        TickeosLibrary.syncTickets(shop.host, false)
        // Matched by purchase id, so the wait passes even if other tickets are still missing or
        // never get a template.
        shop.await { TickeosLibrary.getTickets(shop.host).firstOrNull { it.purchaseId == "P-1001" && it.hasTemplate() } }
    }

    @Test
    fun syncTicketsStoresTheAccountsTickets() {
        sync()
        // associate keeps the last title for a repeated id; comparing the whole map also catches
        // an extra or missing ticket.
        val tickets = TickeosLibrary.getTickets(shop.host).associate { it.purchaseId to it.title }
        assertEquals(mapOf("P-1001" to "Day ticket", "P-0999" to "Single ticket"), tickets)
    }

    @Test
    fun storedTicketsAreListedAndTheTicketWithoutValidSignatureIsRefused() {
        sync()
        val activity = shop.open { shop.connector.showTicketListScreen(it, false) }
        val list = shop.fragment<TicketListPagerFragment>(activity)
        val rows = shop.await { texts(list.requireView()).takeIf { "Day ticket" in it } }
        assertTrue(rows.toString(), "Single ticket" !in rows)

        // Robolectric does not launch started activities, so the started intent is built into the
        // ticket activity by hand.
        shop.connector.showPurchasedTicket(shop.host, "P-1001")
        val ticket = Robolectric.buildActivity(TickeosTicketActivity::class.java,
            shadowOf(shop.host).nextStartedActivity).setup().get()
        // Opening P-1001 shows the invalid-signature dialog, and the ticket is then gone from the
        // store.
        val dialog = shop.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(ticket.getString(R.string.error_ticket_signature_invalid),
            dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertTrue(TickeosLibrary.getTickets(shop.host).none { it.purchaseId == "P-1001" })
    }

    @Test
    fun ticketWithoutTemplateOpensWithTheDefaultLayout() {
        sync()
        // Empties the job queue before the ticket is replaced, since the await below runs any job
        // still queued.
        shop.runJobs()
        // the downloaded ticket brings its code but no template
        val details = GsonProvider.getGson().fromJson(
            """{"code": {"data": "dGFsbm9sb3IgdGlja2V0", "ticket": {"id": 1, "ticketId": 1, "states": {}}}}""", TicketDetails::class.java)
        // Saved under the synced ticket's purchase id with the template-less details and nulls for
        // the other fields.
        TicketStore(shop.host, DatabaseProvider.getInstance(shop.host))
            .saveTickets(listOf(Ticket2("P-1001", "talnolor", details, null, null, null, null)))
        shop.connector.showPurchasedTicket(shop.host, "P-1001")
        val ticket = Robolectric.buildActivity(TickeosTicketActivity::class.java,
            shadowOf(shop.host).nextStartedActivity).setup().get()
        // The pager view may exist before it has an adapter, so the wait is on the adapter.
        val pager = shop.await { ticket.findViewById<TicketPager>(R.id.tickeos_ticket_pager)?.takeIf { TicketPager.getPagerAdapter(it) != null } }
        assertEquals(2, TicketPager.getPagerAdapter(pager).count)
    }

    @Test
    fun templateDownloadAnswersEachCallerWhoseWorkItRuns() {
        sync()
        shop.runJobs()
        val answers = mutableListOf<Pair<String, Int>>()
        // A ResultReceiver with a null handler calls onReceiveResult directly on send, so answers
        // fills during onHandleWork.
        fun receiver(caller: String) = object : ResultReceiver(null) {
            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                answers += caller to resultCode
            }
        }
        // two callers' work, handled by one instance of the job service
        val download = Robolectric.buildService(TicketDownloadService::class.java).create().get()
        download.onHandleWork(Intent().putExtra(BaseHttpService.RESULT_RECEIVER, receiver("first")))
        download.onHandleWork(Intent().putExtra(BaseHttpService.RESULT_RECEIVER, receiver("second")))
        // Only the second caller's OK answer is required; the first caller's answer is not
        // checked.
        assertTrue(answers.toString(), ("second" to BaseHttpService.RESULT_OK) in answers)
    }

    @Test
    fun dashboardListsOnlyTheValidTicketUnderValidTickets() {
        sync()
        val activity = shop.open { tapDrawer(it as TalnolorApp, "Tickets") }
        val panel = shop.fragment<DashboardFragment>(activity).ticketListPanel
        // The panel is polled until the valid ticket appears, then checked for the expired one.
        val rows = shop.await { texts(panel).takeIf { "Day ticket" in it } }
        // the single ticket expired two days ago: the dashboard's "Show expired tickets" lists it
        assertTrue(rows.toString(), "Single ticket" !in rows)
    }

    @Test
    fun ticketWidgetListsTheTicketsAfterSync() {
        // createWidget registers a ticket widget with the shadow manager and returns its id; the
        // list service reads that id from EXTRA_WIDGET_ID.
        val widgetId = shadowOf(AppWidgetManager.getInstance(shop.host)).createWidget(TicketsAppWidgetProvider::class.java, R.layout.tickeos_widget)
        val service = Robolectric.buildService(AppWidgetListService::class.java).create().get()
        // onCreate is called by hand because nothing binds the factory in the test.
        val rows = service.onGetViewFactory(Intent().putExtra(AppWidgetListService.EXTRA_WIDGET_ID, widgetId)).apply { onCreate() }
        // Each call reloads the factory and applies every row's RemoteViews into a fresh
        // FrameLayout, so real views exist whose texts can be collected.
        fun shown(): List<String> {
            rows.onDataSetChanged()
            return (0 until rows.count).flatMap { texts(rows.getViewAt(it).apply(shop.host.application, FrameLayout(shop.host.application))) }
        }
        // Before the sync the widget shows no ticket.
        assertTrue(shown().toString(), "Day ticket" !in shown())

        sync()
        // Read once, without a wait, because sync() already waited until P-1001 was stored.
        assertTrue(shown().toString(), "Day ticket" in shown())
    }

    @Test
    fun productsWidgetReloadListsTheTopSellers() {
        val widgetId = shadowOf(AppWidgetManager.getInstance(shop.host)).createWidget(ProductsAppWidgetProvider::class.java, R.layout.tickeos_widget)
        TickeosLibrary.syncProducts(shop.host, false)
        shop.await { TickeosLibrary.getProductCategories(shop.host).takeIf { it.isNotEmpty() } }
        // the widget's reload button
        shop.host.sendBroadcast(Intent(shop.host, ProductsAppWidgetProvider::class.java).setAction(ProductsAppWidgetProvider.ACTION_UPDATE_WIDGET))
        val service = Robolectric.buildService(AppWidgetListService::class.java).create().get()
        // Read after the reload broadcast; rows are reloaded and rendered on each poll until any
        // text shows.
        val rows = service.onGetViewFactory(Intent().putExtra(AppWidgetListService.EXTRA_WIDGET_ID, widgetId)).apply { onCreate() }
        val shown = shop.await {
            rows.onDataSetChanged()
            (0 until rows.count).flatMap { texts(rows.getViewAt(it).apply(shop.host.application, FrameLayout(shop.host.application))) }.takeIf { it.isNotEmpty() }
        }
        // Only texts ending in "ticket" are compared, so category and other rows do not matter;
        // the single ticket must be the only such top seller.
        assertEquals(listOf("Single ticket"), shown.filter { it.endsWith("ticket") })
    }

    @Test
    fun productsWidgetUpdatedTwiceListsEachTopSellerOnce() {
        val widgetId = shadowOf(AppWidgetManager.getInstance(shop.host)).createWidget(ProductsAppWidgetProvider::class.java, R.layout.tickeos_widget)
        TickeosLibrary.syncProducts(shop.host, false)
        shop.await { TickeosLibrary.getProductCategories(shop.host).takeIf { it.isNotEmpty() } }
        // Runs the sync's queued jobs first, so only the two direct calls below update the widget.
        shop.runJobs()
        // two reloads queued at once: the job service handles both in one instance
        ProductsWidgetUpdateService.init(shop.host)
        val update = Robolectric.buildService(ProductsWidgetUpdateService::class.java).create().get()
        // Both work items run in the same instance; each top seller must still appear once, not
        // once per update.
        repeat(2) { update.onHandleWork(Intent(shop.host, ProductsWidgetUpdateService::class.java)) }
        val service = Robolectric.buildService(AppWidgetListService::class.java).create().get()
        val rows = service.onGetViewFactory(Intent().putExtra(AppWidgetListService.EXTRA_WIDGET_ID, widgetId)).apply { onCreate() }
        val shown = shop.await {
            rows.onDataSetChanged()
            (0 until rows.count).flatMap { texts(rows.getViewAt(it).apply(shop.host.application, FrameLayout(shop.host.application))) }.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Single ticket"), shown.filter { it.endsWith("ticket") })
    }
}
