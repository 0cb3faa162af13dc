package de.talnolor.tracking

import android.app.Activity
import de.talnolor.data.tracking.TrackingDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import talnolor.AppPrefs
import talnolor.AppSettings
import talnolor.ConfigStore
import talnolor.StorageUtils
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class WebbugTest {

    private val context = RuntimeEnvironment.getApplication()

    // Tracking state is static: a test (or the Application) that enabled it before would keep its
    // trackers, whose session already started, so each run starts from none.
    @Before
    @After
    fun stopTracking() {
        Webbug.disableTracking()
    }

    @Test
    fun trackedCallsReachTheTrackersUnderTheNamesOfTheMapping() {
        StorageUtils.init(context)
        AppSettings(context, ConfigStore(context))
        // the debug tracker beside the configured ones logs what they get
        AppPrefs.setFlag("tracking_logging_enable", true)
        Webbug.tryEnableTracking(context)

        val activity = Robolectric.buildActivity(Activity::class.java).get()
        Webbug.trackScreen(activity, "tripplanner-main")
        Webbug.trackEvent("map-location-selected", Webbug.ParamPair("type", "initial"), Webbug.ParamPair("zoom", "12"))
        Webbug.trackEvent("tab", "TRIP_PLAN")
        Webbug.trackEvent("not-in-the-mapping")

        // the log is written and read off the main thread
        val dao = TrackingDatabase.getInstance(context).trackingEventDao()
        val reader = Executors.newSingleThreadExecutor()
        var logged = reader.submit(Callable { dao.getAll() }).get()
        val until = System.currentTimeMillis() + 30_000
        while (logged.size < 4 && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            logged = reader.submit(Callable { dao.getAll() }).get()
        }
        reader.shutdown()
        assertEquals(
            setOf("SESSION START: " to "", "SCREEN: trip-planner" to "", "EVENT: map-selection" to "type=start", "EVENT: tab-trip-plan" to ""),
            logged.map { it.trackingKey to it.parameter }.toSet()
        )
    }
}
