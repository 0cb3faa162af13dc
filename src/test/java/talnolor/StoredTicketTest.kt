package talnolor

import android.os.Looper
import android.webkit.WebView
import de.talnolor.android.R
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.data.ticketing.EntitlementsDatabase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A ticket the shop page hands to the app is stored, and the page's show call opens it in the ticket screen. */
@RunWith(RobolectricTestRunner::class)
class StoredTicketTest {

    @Test
    fun ticketHandedOverByTheShopPageOpensInTheTicketScreen() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        EntitlementRepository.instance = EntitlementRepository(EntitlementsDatabase.getInstance(app).dao())
        TicketFetcherRegistry.initialize(app)
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        val bridge = TicketJavaScriptInterface(host, host, host.viewNavigation, WebViewScriptExecutor(WebView(host)))

        // what the stand-in's page after a sale calls
        bridge.setTicket("HTML", "<div class=\"ticket\"><h4>Day ticket</h4></div>", "t-1", "Day ticket", "24 h", "8.60 EUR",
            "2026-12-15T08:00:00Z", "2026-12-15T08:00:00Z", "2026-12-16T08:00:00Z")
        Thread.sleep(500)
        bridge.showEntitlement("t-1")
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            if (host.stack.lastOrNull() is TicketFragment) return@repeat
            Thread.sleep(100)
        }
        val screen = host.stack.last() as TicketFragment
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val web = screen.requireView().findViewById<WebView>(R.id.ticket_web_content)
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("Day ticket"))
    }
}
