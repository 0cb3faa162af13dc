package talnolor

import android.content.DialogInterface
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.ticketing.EntitlementRepository
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.stubs.SalesPlatformServer
import de.talnolor.tracking.Webbug
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A booking among the stored tickets (the start's sync from the sales platform) opens its screen,
 * as the ticket list opens a stored ticket (EntitlementManager.showTicket), and runs the operations
 * its state offers: the platform takes one and its provider refuses another.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class BookingTicketTest {
    private val server = SalesPlatformServer().start()
    private val hci = HciServer().start()
    private val config = MainConfig.store.values

    @After
    fun stop() {
        MainConfig.store.values = config
        StorageUtils.getPrefs("spf").remove("spfDeviceId")
        server.stop()
        hci.stop()
        Webbug.disableTracking()
    }

    // read from the database itself: the repository's lock may be held by a sync waiting for the main thread
    private fun stored(id: String) = runBlocking { EntitlementRepository.instance.entitlementDao.findById(id) }

    private fun tapOperation(screen: BookingDetailsFragment, text: String) {
        val footer = screen.requireView().findViewById<LinearLayout>(R.id.container_footer)
        (0 until footer.childCount).map { footer.getChildAt(it) as Button }.first { it.text == text }.performClick()
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    private fun message() = dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aStoredBookingOpensItsScreenAndRunsTheOperationsItsStateOffers() {
        MainConfig.store.values = MainConfig.store.values +
            ("SALES_PLATFORM_URL" to server.url()) + ("USE_REMOTE_ENTITLEMENT_STORAGE" to "true")
        // the stored tickets' fetchers, which the Application sets up where the web ticketing is
        // configured: its start comes before a test can name the stand-ins
        TicketFetcherRegistry.initialize(RuntimeEnvironment.getApplication())
        StorageUtils.getPrefs("spf").putString("spfDeviceId", "device-1")
        val activity = startApp(hci).get()
        idleUntil { stored("spf-4")?.metadata?.loadingState == LoadState.LOADED }

        // as the ticket list opens a stored ticket; not blocking the main thread, where the sync may hold the repository
        activity.lifecycleScope.launch { EntitlementManager.showTicket(activity, "spf-4") }
        idleUntil { (navigation(activity).currentFragment() as? BookingDetailsFragment)?.view?.let { "Pause" in texts(it) } == true }
        val screen = navigation(activity).currentFragment() as BookingDetailsFragment
        val shown = texts(screen.requireView())
        assertTrue(shown.toString(), "tier · E-scooter 4711" in shown && "IN_USE" in shown && shown.any { it.startsWith("Started at ") })
        assertEquals(listOf("Pause", "End ride"), texts(screen.requireView().findViewById(R.id.container_footer)))

        // ending asks its step, then the provider refuses it: its message shows and the ride goes on
        tapOperation(screen, "End ride")
        idleUntil { dialog()?.isShowing == true }
        assertEquals("Is the vehicle parked where you want to end the ride?", message())
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { message()?.startsWith("Park") == true }
        assertEquals("Park the scooter inside the business area to end the ride", message())
        dialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("IN_USE", server.usageState("scooter-1"))

        // the platform takes the pause: the screen shows the new state and what it offers
        tapOperation(screen, "Pause")
        idleUntil { "PAUSED" in texts(screen.requireView()) && "Resume" in texts(screen.requireView()) }
        assertEquals("PAUSED", server.usageState("scooter-1"))
        assertEquals(listOf("Resume", "End ride"), texts(screen.requireView().findViewById(R.id.container_footer)))
    }
}
