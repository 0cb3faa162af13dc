package talnolor

import de.talnolor.shortcuts.ShortcutType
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
 * The result screen's view model: a trip search handed to it runs through the HCI server stand-in
 * and fills the selected group's result, and the searched target is kept as a trip shortcut.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectionOverviewTest {
    private val context = RuntimeEnvironment.getApplication()

    @get:Rule
    val hci = HciServerRule()

    private fun stop(name: String, extId: String) = Location(name, LocationType.STATION, extId = extId)

    /** Hands the request to the view model and waits until its selected group has an answer. */
    private fun search(viewModel: ConnectionOverviewViewModel, request: ConnectionRequest2): LoadResult<ConnectionResult> {
        var state: LoadResult<ConnectionResult>? = null
        viewModel.selectedGroupLoadingState.observeForever { state = it }
        viewModel.search(request)
        idleUntil { state.let { it != null && !it.loading && (it.data != null || it.error != null) } }
        return state!!
    }

    private fun request(target: Location, time: LocalDateTime) =
        ConnectionRequest2(start = stop("Central Station", "8600001"), target = target, time = time)

    @Test
    fun aSearchFillsTheResult() {
        val target = stop("Airport", "8600004")
        val state = search(ConnectionOverviewViewModel(context, null), request(target, LocalDateTime(2026, 3, 16, 8, 0)))
        assertNull(state.error)
        assertEquals(3, state.data!!.size)
        assertTrue(state.data!!.isScrollDownPossible)

        // the view model keeps the shortcut in a coroutine of its own
        val shortcuts = SearchClusterContext(context).db
        val shortcut = { runBlocking { shortcuts.find(ShortcutType.CONNECTION, target.cursorKey) } }
        idleUntil { shortcut() != null }
        assertEquals(target.name, ConnectionRequest2.parse(shortcut()!!.payload)!!.target!!.name)
        // a later search to the same target keeps the one shortcut, which now opens the later search
        val later = request(target, LocalDateTime(2026, 3, 16, 9, 0))
        search(ConnectionOverviewViewModel(context, null), later)
        idleUntil { shortcut()!!.priority > 10 }
        assertEquals(later, ConnectionRequest2.parse(shortcut()!!.payload))
        assertEquals(1, runBlocking { shortcuts.loadAll() }.size)
    }

    @Test
    fun aSearchWithoutTripsGivesTheServersError() {
        // nothing runs after 23:59: the stand-in answers with its error H890
        val state = search(ConnectionOverviewViewModel(context, null), request(stop("Airport", "8600004"), LocalDateTime(2026, 3, 16, 23, 59)))
        assertNull(state.data)
        assertEquals(RequestError.ErrorCode.H_890, (state.error!!.peek() as TalnolorException).error.errorCode)
    }
}
