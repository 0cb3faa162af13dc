/*
 * Tests run under Robolectric against the HCI server from HciServerRule, a JUnit rule, so it is in
 * place around each test. Stored stops, keyed by their requestKey, go through
 * LocationRevitalizeCoroutine, and the results are matched back by eteID.
 * HistoryUpdate.toLocationMap then turns them into a key-to-location map. The same lookups are
 * checked through the history checker, the trip search repository and the departure board
 * repository. Each is judged by what it leaves in History or in the request it ran.
 */
package talnolor

import de.talnolor.data.history.History
import de.talnolor.data.history.HistoryUpdate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Stored stops looked up again on the HCI server stand-in after its data changed: a renamed stop is
 * updated, an unknown one is broken, and a trip search or a board with the history update on takes
 * the server's stops into the request it searched.
 */
@RunWith(RobolectricTestRunner::class)
class LocationRevitalizationTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val hci = HciServerRule()

    private fun stop(name: String, extId: String) = Location(name, LocationType.STATION, extId = extId)

    @Test
    fun storedStopsAreUpdatedKeptOrBroken() = runBlocking {
        val renamed = stop("Town Hall", "8600002")
        val gone = stop("Ferry Pier", "8600099")
        val stored = mapOf(renamed.requestKey!! to renamed, gone.requestKey!! to gone)
        // Results are keyed by eteID, which the getValue lookups below expect to equal the
        // requestKey the stop was stored under; a key with no result makes getValue throw.
        val answer = LocationRevitalizeCoroutine(context, stored).await().associateBy { it.eteID }

        val updated = answer.getValue(renamed.requestKey!!)
        assertEquals(RevitalizationState.UPDATE, updated.state)
        assertEquals("Town Hall Square", updated.location!!.name)
        assertEquals(RevitalizationState.BROKEN, answer.getValue(gone.requestKey!!).state)
        // An updated stop maps to its new location and a broken one to null, both under their old
        // keys.
        assertEquals(mapOf(renamed.requestKey to updated.location, gone.requestKey to null), HistoryUpdate.toLocationMap(answer.values.toList()))

        val kept = updated.location!!
        // Feeding the updated location back in must report VALID, so a second lookup of the
        // server's own stop changes nothing; single also checks exactly one result comes back.
        assertEquals(RevitalizationState.VALID, LocationRevitalizeCoroutine(context, mapOf(kept.requestKey!! to kept)).await().single().state)
    }

    @Test
    fun theStartsHistoryCheckUpdatesARenamedStopAndDropsAnUnknownOne() = runBlocking {
        History.add(stop("Town Hall", "8600002"))
        History.add(stop("Ferry Pier", "8600099"))
        // The stops are added to History first; revitalizeLocations then rewrites the history,
        // keeping the renamed stop under its new name and dropping the one the server does not
        // know.
        HistoryLocationChecker(context).revitalizeLocations()

        assertEquals(listOf("Town Hall Square"), History.getLocationHistory().items.map { it.data.location.name })
    }

    @Test
    fun aTripSearchTakesTheServersStopsIntoItsRequest() = runBlocking {
        val repository = RawConnectionRepository(HciConnectionDataSource(context))
        repository.search(ConnectionRequest2(start = stop("Central", "8600001"), target = stop("Airport", "8600004"), time = LocalDateTime(2026, 3, 16, 8, 0)))

        // states is a flow; first suspends until a state has finished loading and holds a
        // connection, so the checks below see the final result rather than a loading state.
        val result = repository.states.first { !it.loading && it.connection != null }
        assertNull(result.error)
        // lastParamsFlow holds the request as it was searched, with the server's stops taken in:
        // Central became Central Station, while Airport kept its name.
        assertEquals("Central Station", repository.lastParamsFlow.value!!.start!!.name)
        assertEquals("Airport", repository.lastParamsFlow.value!!.target!!.name)
    }

    @Test
    fun aBoardSearchTakesTheServersStopIntoTheHistory() = runBlocking {
        History.add(stop("Town Hall", "8600002"))
        val request = TripRequestParams(stop("Town Hall", "8600002"), kotlinx.datetime.LocalDateTime(2026, 3, 16, 8, 0))
        // getOrThrow makes a failed board request end the test with its error.
        val board = StationTableRepositoryFactory.createRepository(context).fetchPage(request).getOrThrow()

        assertTrue(board.size > 0)
        // Fetching a board for the stored stop has rewritten its History entry to the server's
        // name.
        assertEquals(listOf("Town Hall Square"), History.getLocationHistory().items.map { it.data.location.name })
    }
}
