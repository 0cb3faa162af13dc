package talnolor

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.TicketWeb
import de.talnolor.stubs.WebTicketingServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The TicketWeb action opens the web ticket shop on the configured shop page, served by the ticketing web host stand-in. */
@RunWith(RobolectricTestRunner::class)
class TicketWebShopTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: WebTicketingServer

    @Before
    fun setUp() {
        server = WebTicketingServer().start()
        AppSettings(app, ConfigStore(app))
        StorageUtils.init(app)
        MainConfig.store.values = MainConfig.store.values + ("TICKETING_WEB_URL" to server.shopUrl())
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun ticketWebActionLoadsTheShopPage() {
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        host.viewNavigation.insert(TicketWeb.createScreen(host), 7)
        shadowOf(Looper.getMainLooper()).idle()

        val webView = host.stack.last().requireView().findViewById<WebView>(R.id.ticket_web_content)
        val page = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals(server.shopUrl(), page.buildUpon().clearQuery().build().toString())
        assertEquals("android", page.getQueryParameter("appType"))
    }
}
