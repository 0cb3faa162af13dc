package talnolor

import android.webkit.WebView
import de.talnolor.android.R
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.data.ticketing.EntitlementsDatabase
import de.talnolor.stubs.AndroidKeyStoreStandIn
import de.talnolor.utils.logger.RequestFileLogger
import de.talnolor.utils.logger.RequestLogger
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stored tickets, as the shop page's bridge stores and opens them (StoredTicketSyncTest: the start syncs them). */
@RunWith(RobolectricTestRunner::class)
class StoredTicketTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: ScreenHostActivity
    private lateinit var bridge: TicketJavaScriptInterface

    @Before
    fun setUp() {
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        RequestLogger.init(RequestFileLogger(app))
        AndroidKeyStoreStandIn.install()
        EntitlementRepository.instance = EntitlementRepository(EntitlementsDatabase.getInstance(app).dao())
        TicketFetcherRegistry.initialize(app)
        host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        bridge = TicketJavaScriptInterface(host, host, host.viewNavigation, WebViewScriptExecutor(WebView(host)))
    }

    @After
    fun removeKeyStore() {
        // the provider is the JVM's: later tests run in other sandboxes
        java.security.Security.removeProvider("AndroidKeyStore")
    }

    // read from the database itself: the repository's lock may be held by a sync waiting for the main thread
    private fun stored(id: String) = runBlocking { EntitlementRepository.instance.entitlementDao.findById(id) }

    @Test
    fun ticketHandedOverByTheShopPageOpensInTheTicketScreen() {
        // what the stand-in's page after a sale calls
        bridge.setTicket("HTML", "<div class=\"ticket\"><h4>Day ticket</h4></div>", "t-1", "Day ticket", "24 h", "8.60 EUR",
            "2026-12-15T08:00:00Z", "2026-12-15T08:00:00Z", "2026-12-16T08:00:00Z")
        idleUntil { stored("t-1") != null }
        bridge.showEntitlement("t-1")
        idleUntil { (host.stack.lastOrNull() as? TicketFragment)?.view?.let { shadowOf(it.findViewById<WebView>(R.id.ticket_web_content)).lastLoadDataWithBaseURL } != null }

        val web = host.stack.last().requireView().findViewById<WebView>(R.id.ticket_web_content)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Day ticket"))
    }
}
