/*
 * Opens a take-me-there shortcut with the location permissions denied, then checks which trip gets
 * searched. The test first stores a station as a quick access favourite in the location history
 * and starts the app. It then sends the TAKE_ME action to TalnolorApp, naming the place by its
 * cursorKey. The app asks for a start on LocationSearchScreen, where the test types into the
 * action bar's input, lays out the result list by hand and picks the Central Station row. The
 * search that ConnectionOverviewFragment then holds goes from the picked start to the place.
 */
package talnolor

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Take me there from the app's start: the shortcut of a quick access place, without the location
 * permission, asks for the trip's start and then searches the trip to the place.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class TakeMeThereStartTest {
    private val server = HciServer().start()

    /**
     * Runs after each test: stops the server and turns off tracking.
     */
    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    @Test
    fun aTakeMeThereShortcutAsksForTheStartAndSearchesTheTripToThePlace() {
        val park = Location("North Park", LocationType.STATION, GeoPoint(55700400, 12551300), extId = "8600006")
        // The place is put in the history before the app starts; the intent below refers to it
        // only by its cursorKey.
        History.getLocationHistory().markAsFavorite(SmartLocationCandidateImpl(location = park, quickAccessTimestamp = 1L).toSmartLocation(), true)
        val activity = startApp(server).get()
        // without the location permission the trip's start is asked for
        shadowOf(activity.application).denyPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
        // setClass makes the intent explicit for TalnolorApp, with the place's key as the extra.
        activity.startActivity(Intent("de.talnolor.android.actions.TAKE_ME").setClass(activity, TalnolorApp::class.java)
            .putExtra("de.talnolor.android.extras.HISTORY_SMARTLOCATION_KEY", park.cursorKey))
        // The wait needs both the screen and its input field in the action bar's custom view,
        // since the text is typed there.
        idleUntil { navigation(activity).currentFragment() is LocationSearchScreen && activity.supportActionBar?.customView?.findViewById<EditText>(R.id.input_location_name) != null }
        activity.supportActionBar!!.customView.findViewById<EditText>(R.id.input_location_name).setText("central")
        val list = activity.findViewById<RecyclerView>(R.id.list_location_results)
        // Rows are matched by content description, not by their text views.
        fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.contentDescription?.contains("Central Station") == true }
        // The list is measured and laid out on every check so it creates child views for results
        // that arrive after typing.
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 2000); row() != null }
        row()!!.performClick()
        idleUntil { navigation(activity).currentFragment() is ConnectionOverviewFragment }

        // the trip search from the picked start to the take-me-there place
        val search = (navigation(activity).currentFragment() as ConnectionOverviewFragment).overviewViewModel.searchParams.value!!
        assertEquals(listOf("Central Station", "North Park"), listOf(search.start?.name, search.target?.name))
    }
}
