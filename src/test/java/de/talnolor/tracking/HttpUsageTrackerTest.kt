/*
 * Runs a JDK HttpServer on a free loopback port that records each request path in a queue and
 * answers 200 with no body. An HttpUsageTracker is pointed at it. The tracker's base URL carries a
 * <WBVERSION> placeholder, which the test expects to be replaced by the app's versionName with
 * dots turned into dashes, followed by the entry name.
 */
package de.talnolor.tracking

import com.sun.net.httpserver.HttpServer
import de.talnolor.tracking.data.TrackingEntry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpUsageTrackerTest {

    private val requests = LinkedBlockingQueue<String>()
    /**
     * Port 0 lets the system pick a free port, which is read back through server.address.port.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests.add(exchange.requestURI.toString())
            // A length of -1 tells HttpServer there is no response body.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun eventsAndScreensAreSentAsTheirNameWithTheAppVersionFilledIn() {
        val context = RuntimeEnvironment.getApplication()
        // For example, versionName "1.2.3" becomes "1-2-3". A null versionName becomes an empty
        // string.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty().replace('.', '-')
        val tracker = HttpUsageTracker(context, "http://127.0.0.1:${server.address.port}/wb/<WBVERSION>/")
        tracker.trackEvent(TrackingEntry("settings-button-pressed"))
        // poll waits up to 30 s and returns null on timeout, which fails the assertion.
        assertEquals("/wb/$version/settings-button-pressed", requests.poll(30, TimeUnit.SECONDS))
        // an entry without a name sends nothing
        tracker.trackScreen(TrackingEntry(""))
        // If the empty entry had sent a request, it would be polled here first and this assertion
        // would fail.
        tracker.trackScreen(TrackingEntry("settings-main"))
        assertEquals("/wb/$version/settings-main", requests.poll(30, TimeUnit.SECONDS))
    }
}
