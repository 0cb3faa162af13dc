/*
 * Starts the full app against an HciServer with the logging tracker on, opens Settings, fires
 * three Webbug events and reads what the logging tracker stored in TrackingDatabase. The expected
 * set shows the mapping at work. "map-location-selected" becomes "map-selection" with type
 * "initial" renamed to "start" and zoom dropped. "tab" with TRIP_PLAN becomes "tab-trip-plan". The
 * unmapped event leaves no row. stopTracking resets the flag and tracking so other tests start
 * without them.
 */
package de.talnolor.tracking

import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.tracking.TrackingDatabase
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import talnolor.AppPrefs
import talnolor.SettingsFragment
import talnolor.idleUntil
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class WebbugTest {

    private val context = RuntimeEnvironment.getApplication()
    private val server = HciServer().start()

    @After
    fun stopTracking() {
        server.stop()
        Webbug.disableTracking()
        AppPrefs.setFlag("tracking_logging_enable", false)
    }

    @Test
    fun trackedCallsReachTheTrackersUnderTheNamesOfTheMapping() {
        // the debug tracker beside the configured ones logs what they get, from the session's start
        AppPrefs.setFlag("tracking_logging_enable", true)
        // The app starts only after the flag is set; the SESSION START row in the expected set
        // depends on that order.
        val activity = startApp(server).get()
        tapDrawer(activity, "Settings")
        // Waiting for SettingsFragment makes sure "SCREEN: settings" is logged before the events
        // are fired.
        idleUntil { navigation(activity).currentFragment() is SettingsFragment }
        Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", "initial"), Webbug.ParamPair("zoom", "12"))
        Webbug.trackEvent("tab", "TRIP_PLAN")
        Webbug.trackEvent("not-in-the-mapping")

        // the log is written and read off the main thread
        val dao = TrackingDatabase.getInstance(context).trackingEventDao()
        // dao.getAll runs on this executor, and get() blocks until each read is done.
        val reader = Executors.newSingleThreadExecutor()
        var logged = reader.submit(Callable { dao.getAll() }).get()
        val until = System.currentTimeMillis() + 30_000
        // Re-reads every 20 ms until five rows are there, the size of the expected set, or 30 s
        // have passed.
        while (logged.size < 5 && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            logged = reader.submit(Callable { dao.getAll() }).get()
        }
        reader.shutdown()
        // Compared as sets, so the order of rows does not matter and duplicate rows collapse.
        assertEquals(
            setOf("SESSION START: " to "", "SCREEN: trip-planner" to "", "SCREEN: settings" to "", "EVENT: map-selection" to "type=start", "EVENT: tab-trip-plan" to ""),
            logged.map { it.trackingKey to it.parameter }.toSet()
        )
    }
}
