/*
 * Builds a shop address from the placeholder-prefixed path shop.html and compares its base and
 * query with the debug URL override first set but switched off, then switched on. The override
 * flag is reset after each test so later tests build on the configured base.
 */
package talnolor

import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The address of a web shop page: its base URL and the parameters the app adds. */
@RunWith(RobolectricTestRunner::class)
class TicketingUtilsTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun readShippedConfiguration() {
        // Settings and storage are set up before each test so the URL builder finds the shipped
        // configuration.
        AppSettings(context, ConfigStore(context))
        StorageUtils.init(context)
    }

    @After
    fun switchOverrideOff() = AppPrefs.setFlag("spf_url_override_enable", false)

    private fun shopPage(): Uri = Uri.parse(TicketingUtils.buildTicketingUrl(context, "<TICKETING_BASE_URL>shop.html"))

    @Test
    fun shopPageIsOnTheConfiguredBaseUnlessTheDebugOverrideIsSwitchedOn() {
        // Only the override URL is set here, so the next assertion still expects the configured
        // base.
        AppPrefs.setPref("spf_url_override_url", "http://127.0.0.1:9999/test/")
        val page = shopPage()
        // clearQuery leaves scheme, host, port and path, so the base is compared apart from the
        // added parameters.
        assertEquals("http://127.0.0.1:8082/ticketing/shop.html", page.buildUpon().clearQuery().build().toString())
        assertEquals("android", page.getQueryParameter("appType"))
        // no TICKETING_CLIENT_ID configured: the empty parameter is left out
        assertNull(page.getQueryParameter("clientId"))

        AppPrefs.setFlag("spf_url_override_enable", true)
        assertEquals("http://127.0.0.1:9999/test/shop.html", shopPage().buildUpon().clearQuery().build().toString())
    }
}
