package talnolor

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * With the tutorial switched on, the start shows it once, and the settings screen, opened from its
 * drawer entry, shows it again from its tutorial row and what's new from its row; its My addresses row
 * lists the quick places; its footer names the build year.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class SettingsScreenTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which is stopped
     * in stop().
     */
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        // Tracking is turned off after every test so it does not carry into the next one.
        Webbug.disableTracking()
    }

    @Test
    fun tutorialAndWhatsNewRowsShowTheirDialogs() {
        // the tutorial holds the start's first screen until it is closed
        val activity = startApp(server, waitForScreen = false).get()
        idleUntil { ShadowDialog.getLatestDialog() is TutorialDialog }
        val atStart = ShadowDialog.getLatestDialog()
        assertTrue(atStart is TutorialDialog)
        atStart.dismiss()
        // the start goes on once the tutorial is closed
        idleUntil { activity.findViewById<RecyclerView>(R.id.drawer_list) != null }
        tapDrawer(activity, "Settings")
        idleUntil { navigation(activity).currentFragment() is SettingsFragment }
        val screen = navigation(activity).currentFragment()!!.requireView()
        val footer = screen.findViewById<TextView>(R.id.text_version_info).text.toString()
        // The footer is passed as the failure message, so a mismatch shows the actual text.
        assertTrue(footer, footer.startsWith("© 2025 · Version "))

        screen.findViewById<android.view.View>(R.id.button_settings_tutorial).performClick()
        // Compared by identity, so the wait ends as soon as any dialog other than the first
        // tutorial is the latest.
        idleUntil { ShadowDialog.getLatestDialog() !== atStart }
        val tutorial = ShadowDialog.getLatestDialog()
        assertNotSame(atStart, tutorial)
        assertTrue(tutorial is TutorialDialog && tutorial.isShowing)
        tutorial.dismiss()

        screen.findViewById<android.view.View>(R.id.button_settings_whatsnew).performClick()
        idleUntil { ShadowDialog.getLatestDialog() !== tutorial }
        val whatsNew = ShadowDialog.getLatestDialog()
        assertTrue(whatsNew.isShowing)
        assertEquals(activity.getString(R.string.haf_settings_whatsnew), whatsNew.findViewById<TextView>(R.id.alertTitle).text.toString())
    }

    @Test
    fun myAddressesRowListsTheQuickPlaces() {
        val park = Location("North Park", LocationType.STATION, extId = "8600006")
        // The place is made a favourite before the app starts, so the addresses screen has it when
        // first shown.
        History.getLocationHistory().markAsFavorite(SmartLocationCandidateImpl(location = park, quickAccessTimestamp = 1L).toSmartLocation(), true)
        val activity = startApp(server).get()
        tapDrawer(activity, "Settings")
        idleUntil { navigation(activity).currentFragment() is SettingsFragment }
        navigation(activity).currentFragment()!!.requireView().findViewById<android.view.View>(R.id.button_takemethere_addresses).performClick()
        idleUntil { navigation(activity).currentFragment() is MyAddressesScreen }
        assertEquals(listOf("North Park"), texts(navigation(activity).currentFragment()!!.requireView()))
        assertEquals("My addresses", activity.supportActionBar?.title)
    }
}
