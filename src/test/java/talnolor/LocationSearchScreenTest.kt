/*
 * Robolectric tests that drive the location search screen inside ScreenHostActivity, with an
 * HciServer started for each test instance and stopped in tearDown. The search helper pushes a
 * TalnolorFragment and opens the search through ResultDialogLauncher with request id 3. It then
 * types into the action bar's input and lays out the result list until a matching row appears.
 * Picks reach the registered listener and are collected in picked, so assertions read the id and
 * location that went back to the opener.
 */
package talnolor

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.stubs.HciServer
import org.junit.After
import de.talnolor.data.history.History
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The location search as a screen opens it through ResultDialogLauncher (the favourite dialog's
 * way): the typed text is matched by the HCI server stand-in, and a picked row goes back to the
 * opener with its request id.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSearchScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started as the instance is built, so every test talks to a running server unless it stops it
     * itself.
     */
    private val server: HciServer = startHciServer(app)

    /**
     * Runs after app and server but before host below, since initialisers and init blocks run in
     * declaration order: the location permissions and a fresh History are in place when the
     * activity starts.
     */
    init {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        History.resetRepositories()
    }

    @After
    fun tearDown() = server.stop()

    private val host = Robolectric.buildActivity(ScreenHostActivity::class.java).setup().get()
    private val picked = ArrayList<Pair<Int, Location?>>()

    /** Opens the search as the favourite dialog does and types [text]; the row of [name] once shown. */
    private fun search(text: String, name: String): View = search(text) { it.contentDescription?.contains(name) == true }

    /** Opens the search and types [text]; the first row that is [shown]. */
    private fun search(text: String, shown: (View) -> Boolean): View {
        // The pushed fragment stays under the search, so the stack size tells whether the search
        // closed: 1 after a pick, 2 while it stays open.
        host.viewNavigation.push(TalnolorFragment(), null, 7)
        val launcher = ResultDialogLauncher(host, host.viewNavigation, host.supportFragmentManager, "favoriteLocation")
        launcher.registerListener { index, location -> picked += index to location }
        // 3 is the request id handed back with the pick, as the tests check.
        launcher.show(SearchInputParams(), null, 3)
        // Idling the main looper lets the search screen and its action bar view come up before the
        // text is set.
        shadowOf(Looper.getMainLooper()).idle()
        host.supportActionBar!!.customView.findViewById<EditText>(R.id.input_location_name).setText(text)

        val list = host.stack.last().requireView().findViewById<RecyclerView>(R.id.list_location_results)
        fun row() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull(shown)
        // Measuring and laying out the list in each check makes the RecyclerView bind rows for new
        // results, so childCount and the rows reflect the latest answer.
        idleUntil { list.measure(0, 0); list.layout(0, 0, 1000, 2000); row() != null }
        return row()!!
    }

    @Test
    fun aTypedStopFoundByTheServerIsPickedAndGoesBackToTheOpener() {
        search("park", "North Park").performClick()
        // Idles the main looper so the pick is delivered and the search closes before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(3 to "North Park"), picked.map { it.first to it.second?.name })
        assertEquals(1, host.stack.size)
    }

    @Test
    fun theFavouriteButtonOfARowMarksTheStopAsFavourite() {
        search("park", "North Park").findViewById<View>(R.id.button_favorite).performClick()

        // The favourite button marks the stop without closing the search, so both screens are
        // still on the stack.
        assertTrue(History.isFavorite(Location("North Park", LocationType.STATION)))
        assertEquals(2, host.stack.size)
    }

    @Test
    fun aFailedServerLookupShowsItsErrorInPlaceOfTheRows() {
        // Stopping the server before searching makes the lookup fail; the row sought is the one
        // holding the error text.
        server.stop()
        val error = search("park") { it.findViewById<View>(R.id.text_error_message) != null }

        assertTrue(error.findViewById<TextView>(R.id.text_error_message).text.isNotEmpty())
        // The error view is the only child of the list, so no result rows show beside it.
        assertEquals(1, (error.parent as RecyclerView).childCount)
    }

    @Test
    fun theCurrentPositionRowHandsBackTheDevicesPosition() {
        // Turns off the fake GPS and clears the shared AndroidLocationService, so the position set
        // by deviceAt is the one handed back.
        AppPrefs.setFlag("gps_fake_enable", false)
        AndroidLocationService.instance = null
        deviceAt(55.7004, 12.5513)
        // With nothing typed, the current position row is offered and found by its localised
        // label.
        search("", app.getString(R.string.haf_current_position)).performClick()
        // The position comes back later than the click, so the test waits until the listener has
        // run.
        idleUntil { picked.isNotEmpty() }

        assertEquals(3, picked.single().first)
        assertEquals(55.7004, picked.single().second!!.geoPoint!!.latitude, 1e-6)
    }
}
