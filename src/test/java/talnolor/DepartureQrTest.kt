package talnolor

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.fromOutside
import de.talnolor.main.startApp
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.stubs.QrCameraStandIn
import de.talnolor.tracking.Webbug
import de.talnolor.utils.DateTimeUtils
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Departures by QR code from the app's start: the scanned code of a stop opens its board. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class DepartureQrTest {
    /**
     * Started when the test instance is built, so each test gets its own running server; stop()
     * shuts it down.
     */
    private val server = HciServer().start()

    init {
        // a board of the morning, whatever the machine's time
        setFixedClock(LocalDateTime(2026, 3, 16, 8, 0))
    }

    @After
    fun stop() {
        server.stop()
        // Undoes the fixed clock set in init, so later tests read the real time again.
        DateTimeUtils.setSystemClock()
        Webbug.disableTracking()
        QrCameraStandIn.code = null
    }

    @Test
    fun aScannedStopCodeOpensItsBoard() {
        // Granted before the app starts, so the app already holds the camera permission when the
        // QR action arrives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA")
        val activity = startApp(server, fromOutside(Intent("de.talnolor.actions.DEPARTURE_QR"))).get()
        val scan = shadowOf(activity).nextStartedActivityForResult
        QrCameraStandIn.code = "8600002"
        val camera = Robolectric.buildActivity(QrCameraStandIn::class.java, Intent(scan.intent)).setup().get()
        shadowOf(activity).receiveResult(scan.intent, shadowOf(camera).resultCode, shadowOf(camera).resultIntent)
        idleUntil { (navigation(activity).currentFragment() as? ResultFragment)?.childFragmentManager?.fragments?.any { it.isResumed } == true }
        val board = navigation(activity).currentFragment()!!
        val list = board.childFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.list_station)
        // Robolectric runs no layout pass here, so the list is measured and laid out by hand (1000
        // by 4000) until it has created child rows.
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 4000); list.childCount > 0 }

        // the board of the code's stop, Town Hall Square, with its service message under it
        idleUntil { texts(board.requireView()).any { it.startsWith("Construction at Town Hall Square") } }
        assertTrue(texts(board.requireView()).any { it.startsWith("Construction at Town Hall Square") })
    }
}
