/*
 * Tests the OnTime line page against a local HCI server. Extra config values turn on line push and
 * set INFO_URL, and the page is opened on a ScreenHostActivity as a WebViewFactory. The first test
 * checks the plain load without post data. It then hands the page callback a SubscriptionResult
 * and checks the encoded post data. The other two store push consent and register a token with the
 * server before opening the page, then follow a subscribe link. With the server up, the web view
 * gets a javascript call for the line. With it stopped, a snackbar shows the unknown-error text
 * and no javascript is loaded.
 */
package talnolor

import android.content.Context
import android.widget.TextView
import de.talnolor.app.MainConfig
import de.talnolor.app.menu.navigationactions.OnTime
import de.talnolor.data.LinePushAbo
import de.talnolor.net.UrlFactory
import de.talnolor.stubs.HciServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The OnTime entry's line page: the traffic page of INFO_URL, told the lines subscribed to push. */
@RunWith(RobolectricTestRunner::class)
class LinePageTest {
    private val context = RuntimeEnvironment.getApplication()
    private var server: HciServer? = null

    @After
    fun stopServer() {
        // Does nothing when a test never called configure.
        server?.stop()
    }

    private fun configure() {
        server = startHciServer(context)
        // Map plus keeps the existing values and lets these keys override any with the same name.
        MainConfig.store.values = MainConfig.store.values + mapOf(
            "PUSH_MODES" to "1", "ENABLE_LINE_PUSH" to "true", "PUSHLINE_USE_FILTER" to "true",
            "INFO_URL" to "http://127.0.0.1:1/ontime"
        )
    }

    private fun openPage(): Pair<ScreenHostActivity, WebViewFactory> {
        val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
        host.viewNavigation.insert(OnTime.createScreen(host), 7)
        // The screen inserted last is the page. The cast fails if the OnTime screen is not a
        // WebViewFactory.
        return host to host.stack.last() as WebViewFactory
    }

    private fun abo(id: String, line: String, begin: DateTime?, end: DateTime?) = LinePushAbo(id).apply {
        nodeId = line
        intervalBegin = begin
        intervalEnd = end
        // Five trues then two falses appear in the expected post data as "1111100".
        selectedWeekdays = booleanArrayOf(true, true, true, true, true, false, false)
    }

    @Test
    fun pageLoadsAndIsToldTheSubscribedLinesWithTheirTimes() {
        configure()
        val (_, page) = openPage()
        // without the push agreement the page loads without subscription parameters
        assertEquals(page.url, shadowOf(page.webView).lastLoadedUrl)
        assertTrue(page.url!!.startsWith("http://127.0.0.1:1/ontime"))
        assertNull(page.postData)

        // line L1 with two time windows on weekdays, L2 without times; the page is asked to show L2
        page.callback.showSubscribedLines(
            SubscriptionResult(listOf(
                abo("1", "L1", DateTime(0, 600), DateTime(0, 900)),
                abo("2", "L1", DateTime(0, 1600), DateTime(1, 0)),
                abo("3", "L2", null, null),
            )),
            "L2"
        )
        // Worked example from the abos above: both L1 windows are grouped under one L1 entry.
        // DateTime(0, 600) shows as 06:00, DateTime(0, 900) as 09:00, DateTime(0, 1600) as 16:00
        // and DateTime(1, 0) as 24:00. L2 has no times and is just "L2", and "@" separates the
        // lines. The whole string is URL-encoded before comparing.
        val lines = UrlFactory.encodeString("L1$1;1111100;06:00-09:00;16:00-24:00@L2")
        assertEquals("subscribedLines=$lines&showLine=L2", page.postData)
    }

    @Test
    fun subscribeLinkMarksTheLineActiveOnceThePushServerTakesIt() {
        configure()
        // commit writes the consent flag synchronously, so it is stored before the handler
        // registers.
        context.getSharedPreferences(PushConsentStatus.PREFS, Context.MODE_PRIVATE).edit().putBoolean(PushConsentStatus.KEY, true).commit()
        val handler = DefaultPushRegistrationHandler()
        // runBlocking waits for the suspend registration; it must succeed against the running
        // server before the page is opened.
        assertTrue(runBlocking { handler.sendRegistrationToServer(context, handler.getServerKey(context), "token-1", false) })
        val (_, page) = openPage()

        // handleUrl reports the subscribe link as handled; the subscription itself finishes later.
        assertTrue(page.handleUrl("talnolor://subscribe?id=L1"))
        // Waits for the asynchronous subscription to end in the javascript call for line L1.
        idleUntil { shadowOf(page.webView).lastLoadedUrl == "javascript:RTWidget.setPushActive(\"L1\");" }
        assertEquals("javascript:RTWidget.setPushActive(\"L1\");", shadowOf(page.webView).lastLoadedUrl)
    }

    @Test
    fun subscriptionShowsAnErrorWhileThePushServerIsUnreachable() {
        configure()
        context.getSharedPreferences(PushConsentStatus.PREFS, Context.MODE_PRIVATE).edit().putBoolean(PushConsentStatus.KEY, true).commit()
        val handler = DefaultPushRegistrationHandler()
        assertTrue(runBlocking { handler.sendRegistrationToServer(context, handler.getServerKey(context), "token-1", false) })
        val (host, page) = openPage()
        // Stopped only after registration and page load, so only the subscription request meets
        // the missing server.
        server!!.stop()

        page.handleUrl("talnolor://subscribe?id=L1")
        val message = context.getString(de.talnolor.common.R.string.haf_error_unknown)
        val snackbar = { host.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }
        idleUntil { snackbar() == message }
        assertEquals(message, snackbar())
        // "!= true" also passes when the web view has loaded nothing since.
        assertTrue(shadowOf(page.webView).lastLoadedUrl?.startsWith("javascript:") != true)
    }
}
