/*
 * Robolectric tests of LocationSearchViewModel, with an HciServer started before and stopped after
 * each test. The search helper builds the model, keeps results observed and sets the query. It
 * then polls the main looper until results is set and loading is no longer true, giving up after
 * 30 seconds. The returned list and model are checked by each test.
 */
package talnolor

import android.os.Looper
import de.talnolor.stubs.HciServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A location search through the search screen's view model, answered by the HCI server stand-in
 * at the configured HCI_URL.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSearchViewModelTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: HciServer

    @Before
    fun startServer() {
        server = startHciServer(context)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun search(text: String, online: Boolean = true, history: Boolean = false): Pair<List<Location>, LocationSearchViewModel> {
        // online and history are passed through; the other arguments are the same in every test.
        val model = LocationSearchViewModel(context, online, true, null, null, history)
        model.results.observeForever { }
        model.setQuery(text)
        val end = System.currentTimeMillis() + 30_000
        // After the 30 000 ms deadline the loop stops anyway, and the !! below ends the test if
        // results is still null.
        while ((model.results.value == null || model.loading.value == true) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short sleep gives the background lookup time between looper passes.
            Thread.sleep(20)
        }
        return model.results.value!! to model
    }

    @Test
    fun typedTextIsMatchedByTheServer() {
        val (found, model) = search("park")
        assertEquals(listOf("North Park"), found.map { it.name })
        assertEquals(LocationType.STATION, found.single().type)
        assertEquals(false, model.loading.value)
    }

    @Test
    fun aSearchWithNoMatchListsNothingAndNoCurrentPositionOnceTyped() {
        val (found, _) = search("zzz")
        // Once text is typed, an empty server answer leaves the list empty, with no current
        // position row.
        assertTrue(found.isEmpty())
    }

    @Test
    fun aServerThatCannotBeReachedGivesItsErrorTextUntilTheNextQuery() {
        // store.values is replaced by a new map with HCI_URL pointing at an address the search
        // cannot reach.
        de.talnolor.app.MainConfig.store.values = de.talnolor.app.MainConfig.store.values + ("HCI_URL" to "http://127.0.0.1:9/")
        val (found, model) = search("park")
        model.scheduledStopResult.observeForever { }
        assertTrue(found.isEmpty())
        // The error text comes through scheduledStopResult while results stay empty.
        assertEquals("The server could not be reached.", model.scheduledStopResult.value.toString())

        // A new query, even an empty one, clears the error.
        model.setQuery("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, model.scheduledStopResult.value)
    }

    @Test
    fun aStoredFavouriteIsOfferedBeforeAnythingIsTyped() {
        val park = de.talnolor.data.history.SmartLocation(Location("North Park", LocationType.STATION))
        // The stop is stored and then marked as favourite, so it is offered from history.
        de.talnolor.data.history.History.getLocationHistoryRepository().put(park)
        de.talnolor.data.history.History.getLocationHistoryRepository().markAsFavorite(park, true)

        // Offline, with history on and nothing typed, the list starts with the current position
        // row and then the favourite.
        val (found, _) = search("", online = false, history = true)
        assertEquals(listOf(LocationType.CURRENT_POS, LocationType.STATION), found.map { it.type })
        assertEquals("North Park", found[1].name)
    }
}
