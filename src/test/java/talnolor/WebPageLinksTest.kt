/*
 * Robolectric tests of how BaseWebViewClient routes links and answers HTTP login requests. A false
 * result from shouldOverrideUrlLoading keeps the address in the web view. A true result means the
 * client started an activity itself, which the tests read back from the activity's shadow as a
 * VIEW intent. The login test adds the auth server's address and credentials to the config, then
 * checks which hosts get them and which are cancelled.
 */
package talnolor

import android.app.Activity
import android.content.Intent
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import de.talnolor.app.MainConfig
import de.talnolor.utils.ConfigVariation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageLinksTest {

    /**
     * A plain activity: the intents the client starts are recorded on its shadow.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = WebView(activity)

    @Test
    fun pagesBesideTheShownPageStayInTheWebViewAndOthersOpenInTheBrowser() {
        // Given the shown page's address, a page in the same folder loads inside, whether it has
        // another query or another file name. A page in another folder goes to the browser.
        val client = BaseWebViewClient(activity, true, "http://127.0.0.1:8086/pages/faq.html?lang=en", null)
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8086/pages/faq.html?lang=de"))
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8086/pages/imprint.html"))
        assertNull(shadowOf(activity).nextStartedActivity)

        assertTrue(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8086/other/page.html"))
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("http://127.0.0.1:8086/other/page.html", browser.dataString)
    }

    @Test
    fun mailLinksLeaveTheWebViewWhileOtherPagesLoadInside() {
        // Without a page address, the http page tried here loads inside. A mailto link goes out as
        // a VIEW intent carrying the same address.
        val client = BaseWebViewClient(activity)
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://127.0.0.1:8086/any.html"))
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:service@example.org"))
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertEquals("mailto:service@example.org", mail.dataString)
    }

    @Test
    fun theConfiguredLoginGoesOnlyToTheAuthServersHost() {
        AppSettings(activity, ConfigStore(activity))
        // Adds the config values that the client reads for the server address, the user and the
        // password.
        MainConfig.store.values = MainConfig.store.values + mapOf(
            "BASE_AUTH_URL" to "https://auth.example.org/app/",
            "BASE_AUTH_USER" to ConfigVariation.input("appuser"),
            "BASE_AUTH_PW" to ConfigVariation.input("secret"),
        )
        val given = ArrayList<String>()
        // Records the client's answer to each request instead of sending it to a server.
        val handler = object : HttpAuthHandler() {
            override fun proceed(username: String, password: String) { given.add("$username:$password") }
            override fun cancel() { given.add("cancelled") }
        }
        val client = BaseWebViewClient(activity)
        client.onReceivedHttpAuthRequest(webView, handler, "auth.example.org", "app")
        // Same realm but another host than the configured address: the client cancels instead of
        // sending the credentials.
        client.onReceivedHttpAuthRequest(webView, handler, "pages.example.net", "app")
        assertEquals(listOf("appuser:secret", "cancelled"), given)
    }
}
