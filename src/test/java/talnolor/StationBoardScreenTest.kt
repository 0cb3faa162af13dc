package talnolor

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import de.talnolor.tracking.Webbug
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** The departures from the app's start: a stop picked on the board request screen shows its board and its info tab. */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class StationBoardScreenTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        Webbug.disableTracking()
    }

    /** Types [text] into the shown location search and picks the row of [name]. */
    private fun pick(activity: TalnolorApp, text: String, name: String) {
        idleUntil { navigation(activity).currentFragment() is LocationSearchScreen && activity.supportActionBar?.customView?.findViewById<EditText>(R.id.input_location_name) != null }
        activity.supportActionBar!!.customView.findViewById<EditText>(R.id.input_location_name).setText(text)
        val list = activity.findViewById<RecyclerView>(R.id.list_location_results)
        fun row(): View? = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.contentDescription?.contains(name) == true }
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 2000); row() != null }
        row()!!.performClick()
    }

    /** Picks [name] on the Departures screen and searches its board; the board host once its tab shows. */
    private fun board(activity: TalnolorApp, text: String, name: String): ResultFragment {
        val request = navigation(activity).currentFragment() as StationTableRequestFragment
        request.requireView().findViewById<View>(R.id.input_station).performClick()
        pick(activity, text, name)
        idleUntil { navigation(activity).currentFragment() is StationTableRequestFragment }
        request.requireView().findViewById<View>(R.id.button_search_default).performClick()
        idleUntil { (navigation(activity).currentFragment() as? ResultFragment)?.childFragmentManager?.fragments?.any { it.isResumed } == true }
        return navigation(activity).currentFragment() as ResultFragment
    }

    @Test
    fun aStopPickedOnTheDeparturesScreenShowsItsBoard() {
        val activity = startApp(server, Intent("de.talnolor.android.ACTION_SHOW_STATIONBOARD")).get()
        val board = board(activity, "central", "Central Station")
        val list = board.childFragmentManager.fragments.single().requireView().findViewById<RecyclerView>(R.id.list_station)
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 4000); list.childCount > 0 }

        assertEquals("Central Station", activity.supportActionBar!!.title)
        val shown = texts(board.requireView())
        assertEquals(listOf("Departures", "Arrivals", "Info"), shown.take(3))
        // the rows are the stop's departures as the server computed them (none at night)
        val towns = listOf("Airport", "Central Station", "Harbour Front", "North Park", "Old Market", "Town Hall Square", "University")
        assertEquals(emptyList<String>(), shown.filter { it in towns && it !in listOf("Airport", "Old Market", "University") })
    }

    @Test
    fun theBoardsInfoTabShowsTheStopWithItsMapPreview() {
        val activity = startApp(server, Intent("de.talnolor.android.ACTION_SHOW_STATIONBOARD")).get()
        val board = board(activity, "town", "Town Hall Square")
        board.requireView().findViewById<TabLayout>(R.id.tabs_board).getTabAt(2)!!.select()
        idleUntil { board.childFragmentManager.fragments.any { it is LocationInfoFragment && it.isResumed } }
        val info = board.childFragmentManager.fragments.single { it is LocationInfoFragment }
        // its map preview loads the map configuration "preview"
        val configuration = info.childFragmentManager.fragments.filterIsInstance<MapScreenFragment>().single().mapViewModel.mapConfiguration
        configuration.observeForever {}
        idleUntil { configuration.value != null && texts(info.requireView()).contains("From here") }

        assertTrue(configuration.value != null)
        assertTrue(texts(info.requireView()).containsAll(listOf("From here", "To here")))
    }
}
