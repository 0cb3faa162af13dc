package de.rendavia.mticket

import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import de.rendavia.mticket.backend.BackendManager
import de.rendavia.mticket.buyticket.product.ProductFragment
import de.rendavia.mticket.buyticket.productlist.ProductListFragment
import de.rendavia.mticket.buyticket.summary.SummaryFragment
import de.rendavia.mticket.common.TimeUtils
import de.rendavia.mticket.fragment.dashboard.DashboardFragment
import de.rendavia.mticket.fragment.debug.invocation.InvocationListFragment
import de.rendavia.mticket.fragment.login.LoginFragment
import de.rendavia.mticket.log.invocation.Invocation
import de.rendavia.mticket.view.edittext.zone.ZoneCompoundView
import de.rendavia.mticket.view.viewtypes.InputDialog
import de.talnolor.ticketing.TicketEosConnector
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowToast
import de.tickeos.mobile.android.R
import java.util.Calendar
import java.util.Locale

/** The shop's screens as the app opens them from its main activity, against the backend stand-in. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class, shadows = [EosShop.Jobs::class])
class TickeosShopTest {

    /**
     * Started when the test instance is built, so each test gets its own server; tearDown stops
     * it.
     */
    private val server = HciServer().start()
    private lateinit var shop: EosShop

    @Before
    fun setUp() {
        shop = EosShop { startApp(server).get() }
    }

    @After
    fun tearDown() {
        // Stopping the shop also clears the queued job work, so no job queued here runs in the
        // next test.
        shop.stop()
        server.stop()
        Webbug.disableTracking()
    }

    /**
     * Collects the text of every TextView under view, depth first in child order; any other leaf
     * view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ticketShopActionShowsTheDashboard() {
        // the drawer's ticket shop entry, in the screen its TICKETS_SHOW_SCREEN default names
        val activity = shop.open { tapDrawer(it as TalnolorApp, "Tickets") }
        val dashboard = shop.fragment<DashboardFragment>(activity)
        // the catalogue's categories, synced from the backend at the dashboard's start
        val shown = shop.await { texts(dashboard.requireView()).takeIf { "Passes" in it } }
        assertTrue(shown.toString(), shown.containsAll(listOf("Tickets", "Passes")))
        // the dashboard's headline reads as a text, not as its resource's name
        assertTrue(shown.toString(), "All products" in shown)
    }

    @Test
    fun browseProductsListsTheCatalogue() {
        val activity = shop.open { shop.connector.showTicketsScreen(it, TicketEosConnector.TICKETS_BUY) }
        // The sync is started by hand once the screen is open, and the rows are awaited below
        // rather than read at once.
        TickeosLibrary.syncProducts(activity, false)
        val list = shop.fragment<ProductListFragment>(activity)
        val rows = shop.await { texts(list.requireView()).takeIf { "Tickets" in it } }
        // containsAll checks membership only, so the rows may come in any order and hold other
        // texts too.
        assertTrue(rows.toString(), rows.containsAll(listOf("Single ticket", "Day ticket", "Passes", "Weekly pass")))
    }

    @Test
    fun productListFooterShowsTheLastSyncsTime() {
        val activity = shop.open { shop.connector.showTicketsScreen(it, TicketEosConnector.TICKETS_BUY) }
        // the device has been up for an hour when the products are synced
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 3600000)
        TickeosLibrary.syncProducts(activity, false)
        val list = shop.fragment<ProductListFragment>(activity)
        // The expected footer is the label plus the stored sync time shifted by the server time
        // offset, formatted by %td.%tm.%tY %tR as two-digit day and month, four-digit year and
        // hours:minutes.
        fun synced() = Calendar.getInstance().apply {
            timeInMillis = TickeosLibrary.getLastProductSyncDate(activity) + TimeUtils.getServerTimeOffset(activity)
        }.let { activity.getString(R.string.last_updated_at) + String.format(Locale.getDefault(), " %td.%tm.%tY %tR", it, it, it, it) }
        // synced() is evaluated on every poll, so the wait ends only when the footer matches the
        // time the finished sync stored.
        shop.await { list.footerText.text.toString().takeIf { it == synced() } }
    }

    @Test
    fun voucherLinkIsNotHandledAgainWhenTheShopIsRecreated() {
        // Started without open() so the started intent can get a voucher link as its data before
        // the activity is built from it.
        shop.connector.showTicketsScreen(shop.host, TicketEosConnector.TICKETS_BUY)
        val intent = shadowOf(shop.host).nextStartedActivityForResult.intent.setData(Uri.parse("https://shop.example.org/voucher/ABC123"))
        val controller = Robolectric.buildActivity(TickeosActivity::class.java, intent).setup()
        // Building the activity handles the link once, which shows the toast that the voucher
        // feature is missing.
        assertEquals(shop.host.getString(R.string.text_product_voucher_feature_is_missing), ShadowToast.getTextOfLatestToast())
        // The toast count before recreation is the baseline: recreate must show no second toast.
        val shown = ShadowToast.shownToastCount()

        controller.recreate()

        assertEquals(shown, ShadowToast.shownToastCount())
    }

    @Test
    fun logOutRefreshesTheMenuOfTheRecreatedShop() {
        shop.logIn()
        shop.await { TickeosLibrary.isUserLoggedIn(shop.host).takeIf { it } }
        shop.connector.showTicketsScreen(shop.host, TicketEosConnector.TICKETS_BUY)
        // Built from the intent the host started and recreated once, so the menu read below
        // belongs to the recreated instance.
        val controller = Robolectric.buildActivity(TickeosActivity::class.java, shadowOf(shop.host).nextStartedActivityForResult.intent).setup()
        controller.recreate()
        val toolbar = controller.get().findViewById<Toolbar>(R.id.tickeos_toolbar)
        // The buy item is kept so the wait after logout can compare by identity.
        val item = shop.await { toolbar.menu.findItem(R.id.tickeos_main_menu_buy) }

        // The wait below passes only when findItem returns a different item object, which requires
        // the toolbar's menu to have been built again.
        TickeosLibrary.logoutCurrentUser(controller.get())

        // the shown shop's menu is built anew
        shop.await { toolbar.menu.findItem(R.id.tickeos_main_menu_buy)?.takeIf { it !== item } }
    }

    @Test
    fun logInWithRightCredentials() {
        shop.logIn()
        shop.await { TickeosLibrary.isUserLoggedIn(shop.host).takeIf { it } }
        // The expected user is the name logIn types into the login screen.
        assertEquals("anna@example.org", TickeosLibrary.getCurrentUser(shop.host))
    }

    @Test
    fun logInWithWrongPasswordIsRefused() {
        shop.logIn("wrong")
        // The refusal dialog is polled until it shows, since it follows the backend's answer.
        val dialog = shop.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // A missing message view gives the string "null" through the safe call, so this comparison
        // fails rather than throwing.
        assertEquals(shop.host.getString(R.string.error_wrong_auth), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        assertFalse(TickeosLibrary.isUserLoggedIn(shop.host))
    }

    @Test
    fun webViewAddressesKeepTheBackendsPort() {
        // the app's EOS_CLIENTNAME names the backend with its port
        assertEquals(shop.backend.port, Uri.parse(BackendManager.getBackend().purchaseCancelUri).port)
    }

    @Test
    fun debugScreenListsTheLoggedCalls() {
        val activity = shop.open { shop.connector.showTicketsScreen(it, TicketEosConnector.TICKETS_BUY) }
        TickeosLibrary.syncProducts(activity, false)
        // The debug fragment is added by hand through the shop activity's fragment manager.
        activity.getEosFragmentManager().addFragment(InvocationListFragment(), "InvocationListFragment")
        val list = shop.fragment<InvocationListFragment>(activity).requireView().findViewById<ListView>(R.id.listview)
        // The adapter's items are read, not its views, so entries not laid out are counted too.
        val methods = (0 until list.adapter.count).map { (list.adapter.getItem(it) as Invocation).method }
        assertTrue(methods.toString(), "syncProducts" in methods)
    }

    @Test
    fun zoneInputConfiguredAgainShowsOnlyItsNewZones() {
        val input = InputDialog(shop.host, "Zones", null)
        val zones = input.zoneLayout as ZoneCompoundView
        // After a zone text is set, a second configure with three zones must rebuild the view
        // rather than keep the first setup's state.
        zones.configure(input.dialog.window, 1, 2, 1, 3, "Zone")
        zones.setZoneText(0, "101")
        // the zone settings change to three zones
        zones.configure(input.dialog.window, 1, 3, 1, 3, "Zone")
        // Three children means the second configure replaced the first one's children instead of
        // adding to them.
        assertEquals(3, zones.childCount)
        assertEquals(emptyList<String>(), zones.zoneTexts)
    }

    /**
     * Finds the first TextView whose text equals text exactly, depth first, then climbs to the
     * nearest ancestor with a click listener, since the listener may sit on the row and not on its
     * text.
     */
    private fun click(root: View, text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // On failure the message lists the texts that were shown.
        var row = find(root) ?: throw AssertionError("no $text in ${texts(root)}")
        // If no ancestor has a listener, the loop stops at the topmost view and clicks that.
        while (!row.hasOnClickListeners() && row.parent is View) row = row.parent as View
        row.performClick()
    }

    @Test
    fun purchaseStopsUnpaidAtThePaymentStep() {
        shop.logIn()
        shop.await { TickeosLibrary.isUserLoggedIn(shop.host).takeIf { it } }
        val activity = shop.open { shop.connector.showTicketsScreen(it, TicketEosConnector.TICKETS_BUY) }
        TickeosLibrary.syncProducts(activity, false)
        val list = shop.fragment<ProductListFragment>(activity)
        shop.await { texts(list.requireView()).takeIf { "Single ticket" in it } }
        click(list.requireView(), "Single ticket")

        val product = shop.fragment<ProductFragment>(activity)
        // The price is matched with either decimal separator, since the locale decides which one
        // is shown.
        shop.await { texts(product.requireView()).firstOrNull { it.contains("2.90") || it.contains("2,90") } }
        product.requireView().findViewById<View>(R.id.btn_continue)!!.performClick()
        val summary = shop.fragment<SummaryFragment>(activity)
        // The navigation button is clicked only once enabled; await returns the view itself, so
        // the click follows directly.
        shop.await { summary.requireView().findViewById<View>(R.id.btn_navigation)?.takeIf { it.isEnabled } }.performClick()

        // The backend hands the payment to MobilePay, which is not installed: the app only offers it.
        val offer = shop.await { generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.data?.scheme == "market" } }
        // generateSequence drains the started activities until null and keeps the first with a
        // market scheme, so other intents started before it do not matter.
        assertEquals("market://details?id=dk.danskebank.mobilepay", offer.dataString)
        assertEquals(1, shop.backend.unpaidOrders().size)
    }
}
