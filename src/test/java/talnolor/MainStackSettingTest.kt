/*
 * Runs the whole app under AppStartRunner with TalnolorApplication and an HciServer. It goes
 * through the drawer to the settings, changes the main stack row through its list dialog, and
 * starts the app a second time. The second start must open on StationTableRequestFragment, so the
 * choice has to survive the first activity's destruction.
 */
package talnolor

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The settings' "open with" row keeps the chosen screen, which the app opens with at its next start. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class MainStackSettingTest {
    /**
     * Started as the instance is built; stop closes it and switches tracking off after each test.
     */
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun theChosenScreenIsKeptAfterARestart() {
        val first = startApp(server)
        val activity = first.get()
        tapDrawer(activity, "Settings")
        idleUntil { navigation(activity).currentFragment() is SettingsFragment }
        val row = navigation(activity).currentFragment()!!.requireView().findViewById<android.view.View>(R.id.button_settings_main_stack)
        // The row's first two texts are its label and the current choice.
        assertEquals(listOf("Start screen", "Trip planner"), texts(row).take(2))

        row.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the second entry of the row's list dialog, after which the row reads Departures.
        dialog.listView.performItemClick(null, 1, 1)
        assertEquals("Departures", texts(row)[1])

        // the launcher starts the app again
        first.pause().stop().destroy()
        // A new activity from startApp shows whether the choice was stored, as the first one is
        // already destroyed.
        val next = startApp(server).get()
        assertTrue(navigation(next).currentFragment() is StationTableRequestFragment)
    }
}
