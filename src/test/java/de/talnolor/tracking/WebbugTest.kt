package de.talnolor.tracking

import com.sun.net.httpserver.HttpServer
import de.talnolor.data.tracking.TrackingDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.AppPrefs
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.StorageUtils
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WebbugTest {

    private val requests = LinkedBlockingQueue<String>()

    // the webbug URL the shipped resources name
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 8096), 0).apply {
        createContext("/") { exchange ->
            requests.add(exchange.requestURI.toString())
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stop() {
        Webbug.disableTracking()
        server.stop(0)
    }

    @Test
    fun trackedEventIsSentUnderItsMappedNameAndLoggedForTheDebugScreen() {
        val context = RuntimeEnvironment.getApplication()
        AppSettings(context, ConfigStore(context))
        StorageUtils.init(context)
        AppPrefs.setFlag("tracking_logging_enable", true)

        Webbug.tryEnableTracking(context)
        Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", "initial"))
        assertEquals("/webbug/map-selection", requests.poll(10, TimeUnit.SECONDS))

        val dao = TrackingDatabase.getInstance(context).trackingEventDao()
        // Room reads off the main thread
        val reader = Executors.newSingleThreadExecutor()
        var logged = emptyList<String>()
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && logged.none { it.startsWith("EVENT") }) {
            Thread.sleep(20)
            logged = reader.submit<List<String>> { dao.getAll().map { "${it.trackingKey} ${it.parameter}" } }.get()
        }
        assertTrue(logged.toString(), "EVENT: map-selection type=start" in logged)
    }
}
