package talnolor

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import de.talnolor.android.R
import de.talnolor.app.AppStartRunner
import de.talnolor.app.TalnolorApplication
import de.talnolor.main.TalnolorApp
import de.talnolor.main.navigation
import de.talnolor.main.startApp
import de.talnolor.main.tapDrawer
import de.talnolor.main.texts
import de.talnolor.stubs.HciServer
import kotlinx.datetime.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The Departures entry of the menu: the board request screen searches a stop's board, whose
 * result screen lists its departures, opens a departure's journey and shows the stop's info tab.
 */
@RunWith(AppStartRunner::class)
@Config(application = TalnolorApplication::class)
class DeparturesScreenTest {
    private val server = HciServer().start()

    @After
    fun stop() {
        server.stop()
        JourneyHolder.journey = null
    }

    private lateinit var activity: TalnolorApp

    /** Opens the Departures entry and searches the board of Central Station at eight in the morning. */
    private fun searchBoard(stop: Location = Location("Central Station", LocationType.STATION, extId = "8600001")): ResultFragment {
        activity = startApp(server).get()
        tapDrawer(activity, "Departures")
        idleUntil { navigation(activity).currentFragment() is StationTableRequestFragment }
        val request = navigation(activity).currentFragment() as StationTableRequestFragment
        request.sharedSettings.update(TripRequestParams(stop, LocalDateTime(2026, 3, 16, 8, 0)))
        request.requireView().findViewById<View>(R.id.button_search_default).performClick()
        idleUntil { navigation(activity).currentFragment() is ResultFragment }
        return navigation(activity).currentFragment() as ResultFragment
    }

    /** The shown list of the board's departures, laid out, once it has rows. */
    private fun departures(result: Fragment): RecyclerView {
        val list = { result.view?.findViewById<RecyclerView>(R.id.list_station) }
        idleUntil { list()?.let { it.measure(0, 0); it.layout(0, 0, 1000, 4000); it.childCount > 1 } == true }
        return list()!!
    }

    @Test
    fun departuresEntrySearchesTheBoardOfAStop() {
        val shown = texts(departures(searchBoard()))

        // the stop's lines from the board's time on, in time order
        assertEquals("8:00 AM", shown.first())
        assertTrue(shown.containsAll(listOf("Airport", "University", "Old Market")))
        assertTrue("North Park" !in shown)
        // each row's line signet names its line
        assertTrue(shown.toString(), shown.containsAll(listOf("RE 1", "Tram 3")))
    }

    @Test
    fun departureRowOpensItsJourneyWithItsStops() {
        val list = departures(searchBoard())
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Airport" in texts(it) }.performClick()
        idleUntil { navigation(activity).currentFragment() !is ResultFragment }
        val details = navigation(activity).currentFragment() as JourneyDetailsScreen
        val stops = listOf("Central Station", "University", "Airport")
        idleUntil { details.view?.let { texts(it).containsAll(stops) } == true }

        // its direction, then its stops in their order
        assertEquals(listOf("Airport") + stops, texts(details.requireView()).filter { it in stops })

        // taken as my train, the journey is the My train screen, alone on the stack
        details.requireView().findViewById<View>(R.id.button_journey_details_take_as_my_train).performClick()
        idleUntil { (navigation(activity).currentFragment() as? MyTrainFragment)?.view?.let { texts(it).containsAll(stops) } == true }
        val myTrain = navigation(activity).currentFragment() as MyTrainFragment
        assertEquals(listOf("My train", "1"), listOf(myTrain.title, navigation(activity).stackSize().toString()))
        assertEquals(listOf("Airport") + stops, texts(myTrain.requireView()).filter { it in stops })
        assertEquals(details.journey, JourneyHolder.journey)
    }

    @Test
    fun infoTabShowsTheStopsInformation() {
        val result = searchBoard(Location("Town Hall Square", LocationType.STATION, extId = "8600002"))
        val tabs = result.requireView().findViewById<TabLayout>(R.id.tabs_board)
        tabs.getTabAt(2)!!.select()
        idleUntil { result.childFragmentManager.findFragmentById(R.id.container_board) is LocationInfoFragment }
        val info = result.childFragmentManager.findFragmentById(R.id.container_board) as LocationInfoFragment
        val map = info.childFragmentManager.findFragmentById(R.id.fragment_map) as MapScreenFragment
        idleUntil { map.mapViewModel.selection.value?.location?.geoPoint != null }

        assertTrue(texts(info.requireView()).containsAll(listOf("From here", "To here")))
        // the stop, as the server describes it, is placed on the info's map
        val shown = map.mapViewModel.selection.value!!.location!!
        assertEquals("8600002", shown.extId)
        assertEquals(GeoPoint(55.6758, 12.5699), shown.geoPoint)
    }
}
